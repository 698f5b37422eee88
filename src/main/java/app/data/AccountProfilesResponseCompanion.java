/*
 * Returns AccountProfilesResponseSerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class AccountProfilesResponseCompanion {

    public final KSerializer serializer() {
        return AccountProfilesResponseSerializer.INSTANCE;
    }
}
