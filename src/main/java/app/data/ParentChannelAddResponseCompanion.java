/*
 * Returns ParentChannelAddResponseSerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class ParentChannelAddResponseCompanion {

    public final KSerializer serializer() {
        return ParentChannelAddResponseSerializer.INSTANCE;
    }
}
