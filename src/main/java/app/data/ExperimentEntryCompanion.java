/*
 * Returns ExperimentEntrySerializer.INSTANCE as the KSerializer for kotlinx.serialization callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class ExperimentEntryCompanion {

    public final KSerializer serializer() {
        return ExperimentEntrySerializer.INSTANCE;
    }
}
