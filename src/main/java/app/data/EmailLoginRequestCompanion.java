/*
 * Returns EmailLoginRequestSerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class EmailLoginRequestCompanion {

    public final KSerializer serializer() {
        return EmailLoginRequestSerializer.INSTANCE;
    }
}
