/*
 * Returns ParentChannelsResponseSerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class ParentChannelsResponseCompanion {

    public final KSerializer serializer() {
        return ParentChannelsResponseSerializer.INSTANCE;
    }
}
