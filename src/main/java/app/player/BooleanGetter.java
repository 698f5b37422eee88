/*
 * Reads one Boolean from a Compose SnapshotStateList as a function that takes no arguments. Each
 * invoke fetches the element at index again, so the result follows later writes to that slot.
 */
package app.player;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class BooleanGetter implements Function0 {
    public final int mode;
    public final SnapshotStateList list;
    public final int index;

    @Override
    public final Object invoke() {
        Boolean b;
        // Every branch, the default included, does the same read, so mode does not change the
        // result. An index outside the list throws on the get, and a null element throws when it
        // is unboxed.
        switch (this.mode) {
            case 0:
                b = (Boolean)this.list.get(this.index);
                boolean z = b.booleanValue();
                return Boolean.valueOf(z);
            case 1:
                b = (Boolean)this.list.get(this.index);
                z = b.booleanValue();
                return Boolean.valueOf(z);
            case 2:
                b = (Boolean)this.list.get(this.index);
                z = b.booleanValue();
                return Boolean.valueOf(z);
            case 3:
                b = (Boolean)this.list.get(this.index);
                z = b.booleanValue();
                return Boolean.valueOf(z);
            default:
                b = (Boolean)this.list.get(this.index);
                z = b.booleanValue();
                return Boolean.valueOf(z);
        }
    }

    public BooleanGetter(SnapshotStateList list, int index, int mode) {
        this.mode = mode;
        this.list = list;
        this.index = index;
    }
}
