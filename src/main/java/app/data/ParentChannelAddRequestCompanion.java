/*
 * Returns ParentChannelAddRequestSerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class ParentChannelAddRequestCompanion {

    public final KSerializer serializer() {
        return ParentChannelAddRequestSerializer.INSTANCE;
    }
}
