/*
 * Holds a static composition local whose default comes from the clock factory of
 * DefaultValueFactory.
 */
package app.profile;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

public abstract class SelectionDefaults {
    public static final StaticProvidableCompositionLocal defaultState;

    static {
        // Built once at class load; every read of defaultState shares this factory.
        DefaultValueFactory k = DefaultValueFactory.Companion.getClockFactory();
        defaultState = new StaticProvidableCompositionLocal(k);
    }
}
