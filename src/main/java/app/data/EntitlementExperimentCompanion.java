/*
 * Returns EntitlementExperimentSerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class EntitlementExperimentCompanion {

    public final KSerializer serializer() {
        return EntitlementExperimentSerializer.INSTANCE;
    }
}
