package c.a.a.F.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog that reports a back press to the host's listener as a "later" click.
 */
public final class RatingBackDialog extends Dialog {

    final RatingDialogHost host;

    RatingBackDialog(RatingDialogHost host, Context context, int themeResId) {
        super(context, themeResId);
        this.host = host;
    }

    /**
     * Does not call super, so the back key never dismisses this dialog by itself. It only reports
     * a later click, and does nothing when the host has no listener.
     */
    @Override public void onBackPressed() {
        RatingDialogListener ratingDialogListener = host.getListener();
        if (ratingDialogListener != null) {
            ratingDialogListener.onLaterClick();
        }
    }
}
