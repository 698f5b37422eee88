/*
 * Returns TvTelemetryConfigurationSerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class TvTelemetryConfigurationCompanion {

    public final KSerializer serializer() {
        return TvTelemetryConfigurationSerializer.INSTANCE;
    }
}
