/*
 * Reads the stored profiles under DB_USERPROFILES and passes the JSON to SaveProfileLambda. That
 * callback fills a fresh, initially empty holder with the first profile and saves its name and
 * email.
 */
package com.dalrotia.mercimdp.dispatch;

import core.app.base.common.storage.DataStore;

import kotlin.jvm.internal.Ref;

public final class ProfileFetcher {
    public static final ProfileFetcher INSTANCE;

    private ProfileFetcher() {
    }

    public final void fetchProfiles() {
        Ref.ObjectRef holder = new Ref.ObjectRef();
        holder.element = null;
        DataStore.Companion.read("DB_USERPROFILES", new SaveProfileLambda(holder));
    }

    static {
        INSTANCE = new ProfileFetcher();
    }
}
