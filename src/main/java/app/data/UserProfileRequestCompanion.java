/*
 * Returns UserProfileRequestSerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class UserProfileRequestCompanion {

    public final KSerializer serializer() {
        return UserProfileRequestSerializer.INSTANCE;
    }
}
