/*
 * Supplies fresh Compose MutableState objects, each using structural equality, so setting a value
 * that is equal to the current one does not count as a change. The variant picks the initial
 * value.
 */
package app.insights;

import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.functions.Function0;

public final class ValueSupplier implements Function0 {
    public final int variant;

    public ValueSupplier(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Variant 0 starts a tab state at SCREEN_TIME.
                return SnapshotStateKt.mutableStateOf(StatsTab.SCREEN_TIME, SnapshotStateKt.structuralEqualityPolicy());
            default:
                // Every other variant starts a boolean state at false.
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        }
    }
}
