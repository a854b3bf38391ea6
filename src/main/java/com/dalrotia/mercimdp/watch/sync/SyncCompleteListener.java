/*
 * A completion listener for a Play services Task. On completion it asks SyncHelper to delete the
 * keys it was built with, and skips the call when the set is empty. The task's outcome is not
 * checked, so deletion also happens after a failed task.
 */
package com.dalrotia.mercimdp.watch.sync;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashSet;

import kotlin.jvm.internal.Intrinsics;

// Removes the collected keys once the task has completed
final class SyncCompleteListener<TResult> implements OnCompleteListener<TResult> {
    final HashSet pendingKeys;

    @Override
    public final void onComplete(Task it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        if (!this.pendingKeys.isEmpty()) {
            SyncHelper.deleteKeys(SyncHelper.INSTANCE, this.pendingKeys);
        }

    }

    SyncCompleteListener(HashSet keys) {
        this.pendingKeys = keys;
    }
}
