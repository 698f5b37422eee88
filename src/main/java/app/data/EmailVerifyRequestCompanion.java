/*
 * Returns EmailVerifyRequestSerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class EmailVerifyRequestCompanion {

    public final KSerializer serializer() {
        return EmailVerifyRequestSerializer.INSTANCE;
    }
}
