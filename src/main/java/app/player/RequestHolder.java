package app.player;

import sb.Function0;

/**
 * Pending request state. The value is held in observable state so that changes trigger
 * recomposition.
 */
public final class RequestHolder {
    public int attempts;
    public final String key;
    public final long defaultTimeoutMillis;
    public final w0.d1_2 valueState;
    public Function0 action;
    public Object payload;

    /**
     * attempts starts at 0.
     */
    public RequestHolder(String key, String initialValue, Function0 action, Object value, long defaultTimeoutMillis) {
        this.key = key;
        this.defaultTimeoutMillis = defaultTimeoutMillis;
        this.valueState = w0.b_2.y(initialValue);
        this.action = action;
        this.payload = value;
    }
}
