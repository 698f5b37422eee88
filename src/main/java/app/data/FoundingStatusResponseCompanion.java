/*
 * Returns FoundingStatusResponseSerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class FoundingStatusResponseCompanion {

    public final KSerializer serializer() {
        return FoundingStatusResponseSerializer.INSTANCE;
    }
}
