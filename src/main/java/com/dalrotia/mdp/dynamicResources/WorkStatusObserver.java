/*
 * Single observer that forwards each WorkInfo change of the resource work request to
 * DynamicResourcesManager.onWorkStatusChanged. Sharing one instance lets the manager remove
 * exactly the observer it attached.
 */
package com.dalrotia.mdp.dynamicResources;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

final class WorkStatusObserver<T> implements Observer<WorkInfo> {
    public static final WorkStatusObserver INSTANCE = new WorkStatusObserver<>();

    WorkStatusObserver() {
    }

    @Override
    public final void onChanged(WorkInfo workInfo) {
        DynamicResourcesManager.access$onWorkStatusChanged(DynamicResourcesManager.INSTANCE, workInfo);
    }
}
