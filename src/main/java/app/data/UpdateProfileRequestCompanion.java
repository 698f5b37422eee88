/*
 * Returns UpdateProfileRequestSerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class UpdateProfileRequestCompanion {

    public final KSerializer serializer() {
        return UpdateProfileRequestSerializer.INSTANCE;
    }
}
