/*
 * Returns TopicsResponseSerializer.INSTANCE as the KSerializer for kotlinx.serialization callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class TopicsResponseCompanion {

    public final KSerializer serializer() {
        return TopicsResponseSerializer.INSTANCE;
    }
}
