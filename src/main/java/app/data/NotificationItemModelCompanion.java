/*
 * Returns NotificationItemModelSerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class NotificationItemModelCompanion {

    public final KSerializer serializer() {
        return NotificationItemModelSerializer.INSTANCE;
    }
}
