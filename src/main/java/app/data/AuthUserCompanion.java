/*
 * Returns AuthUserSerializer.INSTANCE as the KSerializer for kotlinx.serialization callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class AuthUserCompanion {

    public final KSerializer serializer() {
        return AuthUserSerializer.INSTANCE;
    }
}
