/*
 * Returns ActivityTimeOfDaySerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class ActivityTimeOfDayCompanion {

    public final KSerializer serializer() {
        return ActivityTimeOfDaySerializer.INSTANCE;
    }
}
