package app.checkin.listener;

/**
 * Delivers either a string result or an error message as a string.
 */
public interface StringCallback {
    void onResult(String result);
    void onError(String error);
}
