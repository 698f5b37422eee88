/*
 * Returns EmailSignupRequestSerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class EmailSignupRequestCompanion {

    public final KSerializer serializer() {
        return EmailSignupRequestSerializer.INSTANCE;
    }
}
