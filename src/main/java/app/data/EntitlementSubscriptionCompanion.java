/*
 * Returns EntitlementSubscriptionSerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class EntitlementSubscriptionCompanion {

    public final KSerializer serializer() {
        return EntitlementSubscriptionSerializer.INSTANCE;
    }
}
