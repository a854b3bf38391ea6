package app.font.error;

/**
 * Exception for font errors.
 */
public final class FontException extends Exception {

    /**
     * Checked, so callers must catch or declare it; only the message is kept.
     */
    public FontException(String message) {
        super(message);
    }
}
