/*
 * API error fixed at status 429, with the remaining block time in seconds in its message.
 */
package app.data;

public final class TemporaryBlockException extends ApiException {

    public TemporaryBlockException(int remainingSeconds) {
        super(429, "temporarily blocked for " + remainingSeconds + "s");
    }
}
