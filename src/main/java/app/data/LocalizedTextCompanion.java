/*
 * Returns LocalizedTextSerializer.INSTANCE as the KSerializer for kotlinx.serialization callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class LocalizedTextCompanion {

    public final KSerializer serializer() {
        return LocalizedTextSerializer.INSTANCE;
    }
}
