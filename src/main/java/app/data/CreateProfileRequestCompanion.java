/*
 * Returns CreateProfileRequestSerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class CreateProfileRequestCompanion {

    public final KSerializer serializer() {
        return CreateProfileRequestSerializer.INSTANCE;
    }
}
