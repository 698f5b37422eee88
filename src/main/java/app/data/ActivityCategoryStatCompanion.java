/*
 * Returns ActivityCategoryStatSerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class ActivityCategoryStatCompanion {

    public final KSerializer serializer() {
        return ActivityCategoryStatSerializer.INSTANCE;
    }
}
