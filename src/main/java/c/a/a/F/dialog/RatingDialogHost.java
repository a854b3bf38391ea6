package c.a.a.F.dialog;

/** What the rating dialog's back press and "later" button report to: the host's listener, if any. */
public interface RatingDialogHost {
    RatingDialogListener getListener();
}
