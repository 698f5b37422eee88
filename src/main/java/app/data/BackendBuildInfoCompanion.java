/*
 * Returns BackendBuildInfoSerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class BackendBuildInfoCompanion {

    public final KSerializer serializer() {
        return BackendBuildInfoSerializer.INSTANCE;
    }
}
