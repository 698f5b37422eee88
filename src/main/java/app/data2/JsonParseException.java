/*
 * Unchecked exception used to wrap JSON parsing failures, built from a message, a cause, or both.
 */
package app.data2;

public class JsonParseException extends RuntimeException {
    public JsonParseException(String str) {
        super(str);
    }

    public JsonParseException(String str, Throwable th) {
        super(str, th);
    }

    public JsonParseException(Throwable th) {
        super(th);
    }
}
