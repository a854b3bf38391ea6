/*
 * Links an availability request's completion to SearchLauncher by handing the result to whatever
 * launch callback the launcher holds when the result arrives, which dispatchAvailability set.
 */
package app.search.dx;

import app.reduxstore.models.webview.AvailabilityResult;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Forwards the availability result to the pending launch callback, if any
 */
final class AvailabilityCallback extends Lambda implements kotlin.jvm.functions.Function1 {
  final SearchLauncher this$0;

  @Override
  public Object invoke(Object result) {
    this.notifyAvailability((AvailabilityResult) result);
    return Unit.INSTANCE;
  }

  public final void notifyAvailability(AvailabilityResult it) {
    Intrinsics.checkParameterIsNotNull(it, "it");
    // This is read at call time rather than captured, so a callback that SearchLauncher.newState
    // has already cleared is skipped here.
    kotlin.jvm.functions.Function1<AvailabilityResult, Unit> callback = this.this$0.getLaunchAvailability();
    if (callback != null) {
      callback.invoke(it);
    }
  }

  AvailabilityCallback(SearchLauncher launcher) {
    super(1);
    this.this$0 = launcher;
  }
}
