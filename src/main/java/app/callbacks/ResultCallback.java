/*
 * Reports how an operation ended: cancelled, failed with an error code, or completed.
 */
package app.callbacks;

public interface ResultCallback {

    void onCancel();

    void onError(String errorCode);

    void onComplete();
}
