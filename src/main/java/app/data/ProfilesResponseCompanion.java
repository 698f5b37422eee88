/*
 * Returns ProfilesResponseSerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class ProfilesResponseCompanion {

    public final KSerializer serializer() {
        return ProfilesResponseSerializer.INSTANCE;
    }
}
