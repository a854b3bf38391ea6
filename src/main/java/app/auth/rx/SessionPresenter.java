/*
 * Connects the app store's login session to a ResultCallback. The constructor subscribes through
 * SessionStreamMapper, so newState fires only when the selected Session actually changes. release
 * must be called to drop the callback and unsubscribe.
 */
package app.auth.rx;

import app.callbacks.ResultCallback;
import app.session.model.Session;
import app.store.AppStoreKt;

import org.rekotlin.StoreSubscriber;

import kotlin.text.StringsKt;

public final class SessionPresenter implements StoreSubscriber<Session> {
   private ResultCallback view;

   @Override
   public void newState(Session data) {
      // Null sessions, and any session arriving after release has cleared the view, are ignored.
      if (data != null) {
         ResultCallback callback = this.view;
         if (callback != null) {
            // Every non-null session triggers exactly one of onComplete or onCancel. An inactive
            // session that carries a message gets onCancel first and then onError.
            if (data.isActive()) {
               callback.onComplete();
            } else if (!data.isActive()) {
               callback.onCancel();
            }

            String message = data.getMessage();
            // a non-blank message is reported only while the session is inactive
            if (message != null && !StringsKt.isBlank((CharSequence)message) && !data.isActive()) {
               callback.onError(String.valueOf(data.getMessage()));
            }
         }
      }

   }

   public final void release() {
      this.view = (ResultCallback)null;
      AppStoreKt.getAppStore().unsubscribe(this);
   }

   public SessionPresenter(ResultCallback view) {
      this.view = view;
      AppStoreKt.getAppStore().subscribe(this, SessionStreamMapper.instance);
   }
}
