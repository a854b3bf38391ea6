/*
 * Wraps a client and a map as a one-argument Kotlin function. Invoking it null-checks the async
 * context it is given, then passes both stored values to ApiRequest.requestSender.send.
 */
package app.context.actions;

import app.core.network.ApiRequest;

import org.jetbrains.anko.AnkoAsyncContext;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ContextAction extends Lambda implements Function1 {
   final MerciApiClient ids;
   final Map values;

   @Override
   public Object invoke(Object argument) {
      this.configure((AnkoAsyncContext)argument);
      return Unit.INSTANCE;
   }

   public final void configure(AnkoAsyncContext<MerciApiClient> $receiver) {
      Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
      ApiRequest.requestSender.send(this.values, this.ids);
   }

   ContextAction(MerciApiClient client, Map map) {
      // Arity 1 tells the Kotlin runtime that this lambda takes one argument, matching Function1.
      super(1);
      this.ids = client;
      this.values = map;
   }
}
