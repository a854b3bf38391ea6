/*
 * onLaterClick is called both by LaterClickListener and by RatingBackDialog's back press.
 */
package c.a.a.F.dialog;

public interface RatingDialogListener {
    void onPositiveClick();

    void onNegativeClick();

    void onLaterClick();
}
