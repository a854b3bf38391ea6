/*
 * Shared mapper applied to a rekotlin subscription so that its subscriber sees only header profile
 * data.
 */
package com.dalrotia.mdp.webview;

import com.app.core.profile.state.header.ProfileData;
import app.state.model.AppState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.rekotlin.Subscription;

/**
 * Turns a Subscription of AppState into a Subscription of ProfileData through ProfileDataExtractor.
 */
final class ProfileDataListMapper extends Lambda<Subscription<ProfileData>> implements Function1<Subscription<AppState>, Subscription<ProfileData>> {
    public static final ProfileDataListMapper INSTANCE = new ProfileDataListMapper();

    ProfileDataListMapper() {
        super(1);
    }

    @Override
    public final Subscription<ProfileData> invoke(Subscription<AppState> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // skipRepeats drops a value equal to the previous one, so a state change that leaves the
        // header data unchanged never reaches the subscriber.
        return it.select(ProfileDataExtractor.INSTANCE).skipRepeats();
    }
}
