/*
 * Returns FavoriteVideoRequestSerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class FavoriteVideoRequestCompanion {

    public final KSerializer serializer() {
        return FavoriteVideoRequestSerializer.INSTANCE;
    }
}
