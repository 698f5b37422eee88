/*
 * Returns NotificationGroupModelSerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class NotificationGroupModelCompanion {

    public final KSerializer serializer() {
        return NotificationGroupModelSerializer.INSTANCE;
    }
}
