/*
 * Returns AppConfigResponseSerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class AppConfigResponseCompanion {

    public final KSerializer serializer() {
        return AppConfigResponseSerializer.INSTANCE;
    }
}
