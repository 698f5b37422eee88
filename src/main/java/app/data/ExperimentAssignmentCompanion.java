/*
 * Returns ExperimentAssignmentSerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class ExperimentAssignmentCompanion {

    public final KSerializer serializer() {
        return ExperimentAssignmentSerializer.INSTANCE;
    }
}
