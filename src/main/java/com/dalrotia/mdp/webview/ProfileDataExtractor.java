/*
 * Shared selector that maps the whole app state to its header ProfileData; ProfileDataListMapper
 * uses it to narrow a subscription, and a null state throws.
 */
package com.dalrotia.mdp.webview;

import com.app.core.profile.state.header.ProfileData;
import app.state.model.AppState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProfileDataExtractor extends Lambda<ProfileData> implements Function1<AppState, ProfileData> {
    public static final ProfileDataExtractor INSTANCE = new ProfileDataExtractor();

    ProfileDataExtractor() {
        super(1);
    }

    @Override
    public final ProfileData invoke(AppState it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getHeaderState();
    }
}
