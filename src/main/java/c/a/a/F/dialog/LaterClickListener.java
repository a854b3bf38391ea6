/*
 * Forwards each click to the host's current RatingDialogListener as onLaterClick, and does nothing
 * when the host returns no listener.
 */
package c.a.a.F.dialog;

import android.view.View;

final class LaterClickListener implements View.OnClickListener {
    final RatingDialogHost host;

    LaterClickListener(RatingDialogHost host) {
        this.host = host;
    }

    @Override public final void onClick(View v) {
        RatingDialogListener ratingDialogListener = host.getListener();
        if (ratingDialogListener != null) {
            ratingDialogListener.onLaterClick();
        }
    }
}
