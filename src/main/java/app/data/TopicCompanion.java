/*
 * Returns TopicSerializer.INSTANCE as the KSerializer for kotlinx.serialization callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class TopicCompanion {

    public final KSerializer serializer() {
        return TopicSerializer.INSTANCE;
    }
}
