/*
 * Returns EntitlementFeaturesSerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class EntitlementFeaturesCompanion {

    public final KSerializer serializer() {
        return EntitlementFeaturesSerializer.INSTANCE;
    }
}
