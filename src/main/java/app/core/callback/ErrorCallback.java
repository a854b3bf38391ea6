package app.core.callback;

/**
 * Result of a CryptoHelper task: the processed bytes under the task's name ("ENCRYPTION" /
 * "DECRYPTION"), or the error code the task failed with.
 */
public interface ErrorCallback {
    void onSuccess(String reqTag, byte[] data);

    void onError(String reqTag, String error);
}
