/*
 * Returns PasswordResetConfirmRequestSerializer.INSTANCE as the KSerializer for
 * kotlinx.serialization callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class PasswordResetConfirmRequestCompanion {

    public final KSerializer serializer() {
        return PasswordResetConfirmRequestSerializer.INSTANCE;
    }
}
