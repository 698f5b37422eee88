/*
 * Returns DailyMinutesSerializer.INSTANCE as the KSerializer for kotlinx.serialization callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class DailyMinutesCompanion {

    public final KSerializer serializer() {
        return DailyMinutesSerializer.INSTANCE;
    }
}
