/*
 * Returns AndroidReviewInfoSerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class AndroidReviewInfoCompanion {

    public final KSerializer serializer() {
        return AndroidReviewInfoSerializer.INSTANCE;
    }
}
