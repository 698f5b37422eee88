/*
 * Mutable record for a keyed request. It holds a fixed key and default timeout, a Compose state
 * that starts at initialValue, and an action and payload that can be replaced. attempts starts at
 * zero. The state uses structural equality, so writing a string equal to the current one does not
 * count as a change.
 */
package app.player;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

public final class RequestHolder {
    public int attempts;
    public final String key;
    public final long defaultTimeoutMillis;
    public final State valueState;
    public Function0 action;
    public Object payload;

    public RequestHolder(String key, String initialValue, Function0 action, Object value, long defaultTimeoutMillis) {
        this.key = key;
        this.defaultTimeoutMillis = defaultTimeoutMillis;
        this.valueState = SnapshotStateKt.mutableStateOf(initialValue, SnapshotStateKt.structuralEqualityPolicy());
        this.action = action;
        this.payload = value;
    }
}
