package com.dalrotia.mdp.webview;

import com.app.core.profile.state.header.ProfileData;
import app.state.model.AppState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Turns an i.c.q of AppState into an i.c.q of ProfileData through ProfileDataExtractor.
 */
final class ProfileDataListMapper extends Lambda<i.c.q<ProfileData>> implements Function1<i.c.q<AppState>, i.c.q<ProfileData>> {
    public static final ProfileDataListMapper INSTANCE = new ProfileDataListMapper();

    ProfileDataListMapper() {
        super(1);
    }

    @Override
    public final i.c.q<ProfileData> invoke(i.c.q<AppState> it) {
        // A null argument throws before any call.
        Intrinsics.checkNotNullParameter(it, "it");
        return it.a(ProfileDataExtractor.INSTANCE).a();
    }
}
