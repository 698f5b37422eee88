package app.common;

/**
 * Unchecked exception carrying only a message string.
 */
public final class ProcessException extends RuntimeException {
    public ProcessException(String string) {
        super(string);
    }
}
