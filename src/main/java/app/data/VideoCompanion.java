/*
 * Returns VideoSerializer.INSTANCE as the KSerializer for kotlinx.serialization callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class VideoCompanion {

    public final KSerializer serializer() {
        return VideoSerializer.INSTANCE;
    }
}
