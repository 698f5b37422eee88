/*
 * Returns ActivityDailyStatSerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class ActivityDailyStatCompanion {

    public final KSerializer serializer() {
        return ActivityDailyStatSerializer.INSTANCE;
    }
}
