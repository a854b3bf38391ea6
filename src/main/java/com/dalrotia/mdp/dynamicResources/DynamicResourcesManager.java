/*
 * Checks whether the app's dynamic resources need updating and reports the outcome through one
 * callback. checkForUpdate records the configured version string and the callback. If the site's
 * update flag is true and the version is non-empty, it registers a ResourceUpdateScheduler on the
 * stored version key. That scheduler either persists the new version and reports true, or enqueues
 * background work watched by WorkStatusObserver, which calls onWorkStatusChanged. All state is
 * static and shared, so a second check overwrites the fields of an earlier one still in flight.
 */
package com.dalrotia.mdp.dynamicResources;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import app.resources.cache.ResourceCache;
import core.app.base.common.storage.DataStore;
import app.util.StringUtilsKt;
import app.remoteconfig.AppLaunchParams;
import app.remoteconfig.SiteParam;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class DynamicResourcesManager {
    public static final DynamicResourcesManager INSTANCE = new DynamicResourcesManager();
    /**
     * Set by every checkForUpdate call.
     */
    private static Function1<? super Boolean, Unit> completionCallback;
    /**
     * Raw version string taken from the site parameters; null when there are none.
     */
    private static String currentVersion;
    /**
     * The stored version seen when the check started; written back if the background work fails.
     */
    private static String currentVersionCopy;
    /**
     * Normalized configured version from buildVersionString; written when the work succeeds or
     * nothing needs updating.
     */
    private static String newVersionCopy;
    /**
     * One shared observer instance, so removeObserver detaches the same object that observeForever
     * attached.
     */
    private static final Observer<WorkInfo> workStatusObserver = WorkStatusObserver.INSTANCE;
    private static LiveData<WorkInfo> workStatus;

    private DynamicResourcesManager() {
    }

    /**
     * Static bridges let ResourceUpdateScheduler and WorkStatusObserver read and write this
     * private state. The getters for the callback, new version and work status throw
     * UninitializedPropertyAccessException while the field is still null.
     */
    public static final Function1 access$getCompletionCallback$p(DynamicResourcesManager manager) {
        Function1<? super Boolean, Unit> function1 = completionCallback;
        if (function1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("completionCallback");
            throw null;
        }
        return function1;
    }

    public static final String access$getNewVersionCopy$p(DynamicResourcesManager manager) {
        String str = newVersionCopy;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("newVersionCopy");
            throw null;
        }
        return str;
    }

    public static final Observer access$getWorkStatusObserver$p(DynamicResourcesManager manager) {
        return workStatusObserver;
    }

    public static final String access$getCurrentVersion$p(DynamicResourcesManager manager) {
        return currentVersion;
    }

    public static final LiveData access$getWorkStatus$p(DynamicResourcesManager manager) {
        LiveData<WorkInfo> liveData = workStatus;
        if (liveData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("workStatus");
            throw null;
        }
        return liveData;
    }

    public static final String access$buildVersionString(DynamicResourcesManager manager, Map map) {
        return manager.buildVersionString(map);
    }

    public static final void access$setCurrentVersionCopy$p(DynamicResourcesManager manager, String str) {
        currentVersionCopy = str;
    }

    public static final void access$setNewVersionCopy$p(DynamicResourcesManager manager, String str) {
        newVersionCopy = str;
    }

    public static final void access$onWorkStatusChanged(DynamicResourcesManager manager, WorkInfo workInfo) {
        manager.onWorkStatusChanged(workInfo);
    }

    public static final void access$persistVersion(DynamicResourcesManager manager, String str) {
        manager.persistVersion(str);
    }

    public static final void access$setWorkStatus$p(DynamicResourcesManager manager, LiveData liveData) {
        workStatus = liveData;
    }

    /**
     * Bit 2 of the mask means the force flag was left out, so it defaults to false; for example, a
     * mask of 2 runs a normal, unforced check.
     */
    public static void checkForUpdate$default(DynamicResourcesManager dynamicResourcesManager, AppLaunchParams appLaunchParams, boolean z, Function1 function1, int i, Object obj) {
        if ((i & 2) != 0) {
            z = false;
        }
        dynamicResourcesManager.checkForUpdate(appLaunchParams, z, function1);
    }

    public final void checkForUpdate(AppLaunchParams appLaunchParams, boolean z, Function1<? super Boolean, Unit> function1) {
        Intrinsics.checkParameterIsNotNull(appLaunchParams, "appLaunchParams");
        Intrinsics.checkParameterIsNotNull(function1, "callback");
        SiteParam siteParam = appLaunchParams.getSiteParam();
        String str = null;
        String updateConfig = siteParam != null ? siteParam.getUpdateConfig() : null;
        SiteParam siteParam2 = appLaunchParams.getSiteParam();
        currentVersion = siteParam2 != null ? siteParam2.getResourceType() : str;
        completionCallback = function1;
        // When the flag is absent or not true, or the version is null or empty, nothing is
        // scheduled and this call never invokes the callback.
        if (updateConfig != null && StringUtilsKt.toBoolean(updateConfig)) {
            CharSequence charSequence = currentVersion;
            if (!(charSequence == null || charSequence.length() == 0)) {
                DynamicResourcesManager.INSTANCE.scheduleResourceCheck(z);
            }
        }
    }

    /**
     * Reads two alternate-site resource strings to decide whether GLOBAL is forced. It then hands
     * that result and the force flag to a ResourceUpdateScheduler, whose callback receives the
     * stored version string.
     */
    private final void scheduleResourceCheck(boolean z) {
        CharSequence string = ResourceCache.instance.getString("refreshGlobalListAltSiteName");
        CharSequence string2 = ResourceCache.instance.getString("refreshGlobalListAltSite");
        // A global refresh is forced only when an alternate site is fully configured
        boolean z2 = string.length() > 0 && string2.length() > 0;
        DataStore.bus.listen("DB_DYNAMIC_RESOURCE_VERSION", new ResourceUpdateScheduler(z, z2));
    }

    /**
     * Normalizes a parsed version map. It starts from the parse of PARAMETER=0|GLOBAL=0|LABEL=0
     * and, for each key already in that baseline, takes the input value only if it is above 0. For
     * example, input PARAMETER=5, LABEL=-2, OTHER=7 gives PARAMETER=5|GLOBAL=0|LABEL=0.
     */
    private final String buildVersionString(Map<String, Integer> map) {
        HashMap hashMap = new HashMap();
        AirportUtils airportUtils = AirportUtils.INSTANCE;
        StringCompanionObject stringCompanionObject2 = StringCompanionObject.INSTANCE;
        Object[] objArr2 = {0, 0, 0};
        String format = String.format("PARAMETER=%d|GLOBAL=%d|LABEL=%d", Arrays.copyOf(objArr2, objArr2.length));
        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
        hashMap.putAll(airportUtils.parseParameterMap(format));
        Iterator<Map.Entry<String, Integer>> it = map.entrySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            String key = it.next().getKey();
            if (hashMap.containsKey(key)) {
                Integer value = map.get(key);
                if ((value != null ? value.intValue() : 0) > 0) {
                    Integer newValue = map.get(key);
                    hashMap.put(key, Integer.valueOf(newValue != null ? newValue.intValue() : 0));
                }
            }
        }
        StringCompanionObject stringCompanionObject3 = StringCompanionObject.INSTANCE;
        Object[] objArr3 = {hashMap.get("PARAMETER"), hashMap.get("GLOBAL"), hashMap.get("LABEL")};
        String format2 = String.format("PARAMETER=%d|GLOBAL=%d|LABEL=%d", Arrays.copyOf(objArr3, objArr3.length));
        Intrinsics.checkExpressionValueIsNotNull(format2, "java.lang.String.format(format, *args)");
        return format2;
    }

    /**
     * Writes under DB_DYNAMIC_RESOURCE_VERSION, the same key scheduleResourceCheck listens on, so
     * the next check compares against this value.
     */
    private final void persistVersion(String str) {
        DataStore.CacheEditor.write$default(DataStore.bus, "DB_DYNAMIC_RESOURCE_VERSION", str, null, 4, null);
    }

    /**
     * Reacts only to SUCCEEDED and FAILED. Other states and a null WorkInfo are ignored, so the
     * observer stays attached.
     */
    private final void onWorkStatusChanged(WorkInfo workInfo) {
        if ((workInfo != null ? workInfo.getState() : null) == WorkInfo.State.SUCCEEDED) {
            String str = newVersionCopy;
            if (str == null) {
                Intrinsics.throwUninitializedPropertyAccessException("newVersionCopy");
                throw null;
            }
            persistVersion(str);
            Function1<? super Boolean, Unit> function1 = completionCallback;
            if (function1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("completionCallback");
                throw null;
            }
            function1.invoke(true);
            LiveData<WorkInfo> liveData = workStatus;
            if (liveData == null) {
                Intrinsics.throwUninitializedPropertyAccessException("workStatus");
                throw null;
            }
            // Detaching after a terminal state stops further calls for this request.
            liveData.removeObserver(workStatusObserver);
        } else if ((workInfo != null ? workInfo.getState() : null) == WorkInfo.State.FAILED) {
            String str2 = currentVersionCopy;
            if (str2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentVersionCopy");
                throw null;
            }
            // On failure the version stored at the start is written back, so a later check
            // compares against the old version again.
            persistVersion(str2);
            Function1<? super Boolean, Unit> function12 = completionCallback;
            if (function12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("completionCallback");
                throw null;
            }
            function12.invoke(false);
            LiveData<WorkInfo> liveData2 = workStatus;
            if (liveData2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("workStatus");
                throw null;
            }
            liveData2.removeObserver(workStatusObserver);
        }
    }
}
