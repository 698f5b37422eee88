/*
 * Returns LanguageMixShareSerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class LanguageMixShareCompanion {

    public final KSerializer serializer() {
        return LanguageMixShareSerializer.INSTANCE;
    }
}
