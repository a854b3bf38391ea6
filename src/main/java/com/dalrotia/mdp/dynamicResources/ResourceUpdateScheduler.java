/*
 * Receives the stored resource version, decides which resource sections need updating, and either
 * finishes at once or starts background work. It parses the stored and configured version strings
 * and records the normalized configured version and the stored one in DynamicResourcesManager.
 * Then it collects the sections to refresh. With none, the new version is saved and the manager's
 * callback gets true. Otherwise a unique one-time BackgroundWorker request is enqueued and its
 * status is observed until it succeeds or fails.
 */
package com.dalrotia.mdp.dynamicResources;

import androidx.lifecycle.LiveData;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import logging.core.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Map;

final class ResourceUpdateScheduler extends Lambda<Unit> implements Function1<String, Unit> {
    /**
     * Set from the check's force flag; queues sections whose stored and configured numbers are
     * equal.
     */
    final boolean forceRefresh;
    /**
     * True when both alternate-site resource strings are non-empty; adds GLOBAL to the queue
     * regardless of versions.
     */
    final boolean refreshGlobal;

    @Override
    public Unit invoke(String str) {
        scheduleUpdate(str);
        return Unit.INSTANCE;
    }

    public final void scheduleUpdate(String str) {
        String str2;
        // With no stored version every section counts as -1, so a configured section of 0 or more
        // counts as newer.
        if (str == null) {
            str2 = "PARAMETER=-1|GLOBAL=-1|LABEL=-1";
        } else {
            str2 = str;
        }
        Map<String, Integer> parseParameterMap = AirportUtils.INSTANCE.parseParameterMap(str2);
        // The configured version is set by checkForUpdate, which must run first. It is non-empty
        // here, since the listener is only registered for a non-empty version.
        Map<String, Integer> parseParameterMap2 = AirportUtils.INSTANCE.parseParameterMap(DynamicResourcesManager.access$getCurrentVersion$p(DynamicResourcesManager.INSTANCE));
        DynamicResourcesManager dynamicResourcesManager = DynamicResourcesManager.INSTANCE;
        // Kept for the success path: written as the stored version when nothing is queued or the
        // work succeeds.
        DynamicResourcesManager.access$setNewVersionCopy$p(dynamicResourcesManager, DynamicResourcesManager.access$buildVersionString(dynamicResourcesManager, parseParameterMap2));
        // Kept for the failure path, so a failed update restores this stored value.
        DynamicResourcesManager.access$setCurrentVersionCopy$p(DynamicResourcesManager.INSTANCE, str2);
        ArrayList arrayList = new ArrayList();
        // Each of PARAMETER, GLOBAL and LABEL is compared. It is queued when the stored string
        // lacks it or the configured number is higher, e.g. configured 5 against stored 3.
        for (String key : new String[]{"PARAMETER", "GLOBAL", "LABEL"}) {
            // A section missing from the configured version is never queued, whatever the stored
            // string holds.
            if (parseParameterMap2.containsKey(key)) {
                if (!parseParameterMap.containsKey(key)) {
                    arrayList.add(key);
                } else {
                    Integer storedGlobal = parseParameterMap2.get(key);
                    int i = storedGlobal != null ? storedGlobal.intValue() : -1;
                    Integer obj = parseParameterMap.get(key);
                    if (i > (obj != null ? obj.intValue() : -1)) {
                        arrayList.add(key);
                    }
                    // forceRefresh also queues it when the numbers are equal, e.g. 5 against 5.
                    if (forceRefresh) {
                        Integer storedGlobal2 = parseParameterMap2.get(key);
                        int i3 = storedGlobal2 != null ? storedGlobal2.intValue() : -1;
                        Object obj2 = parseParameterMap.get(key);
                        if (obj2 == null) {
                            obj2 = Integer.valueOf(-1);
                        }
                        if ((obj2 instanceof Integer) && i3 == ((Number) obj2).intValue()) {
                            arrayList.add(key);
                        }
                    }
                }
            }
        }
        // The loop adds a key at most once, because the higher and equal checks exclude each
        // other. Adding GLOBAL here only when absent keeps it from appearing twice.
        if (refreshGlobal && !arrayList.contains("GLOBAL")) {
            arrayList.add("GLOBAL");
        }
        // An empty queue needs no work. For example, configured PARAMETER=2|GLOBAL=1|LABEL=1
        // against the same stored string, with neither flag set, queues nothing and reports true
        // at once.
        if (arrayList.size() == 0) {
            DynamicResourcesManager manager = DynamicResourcesManager.INSTANCE;
            DynamicResourcesManager.access$persistVersion(manager, DynamicResourcesManager.access$getNewVersionCopy$p(manager));
            DynamicResourcesManager.access$getCompletionCallback$p(DynamicResourcesManager.INSTANCE).invoke(Boolean.valueOf(true));
        } else {
            Object[] array = arrayList.toArray(new String[0]);
            Intrinsics.checkExpressionValueIsNotNull(array, "resourcesToBeUpdated.toArray(stringArray)");
            String[] strArr = (String[]) array;
            Data.Builder builder2 = new Data.Builder();
            // The worker receives the queued section names and the raw configured version string.
            builder2.putStringArray("RESOURCES_TO_BE_UPDATED", strArr);
            builder2.putString("RESOURCES_VERSION_NEW", DynamicResourcesManager.access$getCurrentVersion$p(DynamicResourcesManager.INSTANCE));
            Data build = builder2.build();
            Intrinsics.checkExpressionValueIsNotNull(build, "Data.Builder().putString\u2026                ).build()");
            Constraints.Builder builder3 = new Constraints.Builder();
            // The work waits until a network connection is available.
            builder3.setRequiredNetworkType(NetworkType.CONNECTED);
            Constraints build2 = builder3.build();
            Intrinsics.checkExpressionValueIsNotNull(build2, "Constraints.Builder().se\u2026rkType.CONNECTED).build()");
            WorkRequest build3 = new OneTimeWorkRequest.Builder(BackgroundWorker.class).setInputData(build).setConstraints(build2).addTag("DYNAMIC_RESOURCES_REQ_WORK").build();
            Intrinsics.checkExpressionValueIsNotNull(build3, "OneTimeWorkRequest.Build\u2026SOURCES_REQ_WORK).build()");
            OneTimeWorkRequest oneTimeWorkRequest = (OneTimeWorkRequest) build3;
            // REPLACE under one unique name makes a new request cancel and replace any such
            // request still pending or running, so only the latest check's work goes on.
            WorkManager.getInstance().beginUniqueWork("DYNAMIC_RESOURCES_REQ_UNIQUE_WORK", ExistingWorkPolicy.REPLACE, oneTimeWorkRequest).enqueue();
            Logger.info("Initiating work with id " + oneTimeWorkRequest.getId());
            DynamicResourcesManager dynamicResourcesManager2 = DynamicResourcesManager.INSTANCE;
            // Observed by id rather than by tag, so only the status of this request reaches
            // onWorkStatusChanged.
            LiveData<WorkInfo> workInfoByIdLiveData = WorkManager.getInstance().getWorkInfoByIdLiveData(oneTimeWorkRequest.getId());
            Intrinsics.checkExpressionValueIsNotNull(workInfoByIdLiveData, "WorkManager.getInstance(\u2026cResourcesWorkBuilder.id)");
            DynamicResourcesManager.access$setWorkStatus$p(dynamicResourcesManager2, workInfoByIdLiveData);
            // observeForever has no lifecycle owner, so the observer stays attached until
            // onWorkStatusChanged removes it on success or failure.
            DynamicResourcesManager.access$getWorkStatus$p(DynamicResourcesManager.INSTANCE).observeForever(DynamicResourcesManager.access$getWorkStatusObserver$p(DynamicResourcesManager.INSTANCE));
        }
    }

    ResourceUpdateScheduler(boolean forceRefresh, boolean refreshGlobal) {
        super(1);
        this.forceRefresh = forceRefresh;
        this.refreshGlobal = refreshGlobal;
    }
}
