/*
 * Two period modes, plus the lazily built serializer that Companion hands out.
 */
package app.data;

import app.cast.coroutines.LazyDefaultsFactory;
import kotlin.LazyThreadSafetyMode;

public enum PeriodMode {
    EVERYDAY,
    BY_WEEKDAY;

    public static final CheckModeSerializerHolder Companion = new CheckModeSerializerHolder();
    /**
     * In PUBLICATION mode, racing threads may each run the factory, but all of them then see the
     * first value that was stored.
     */
    public static final Object serializerLazy = kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazyDefaultsFactory(9));
}
