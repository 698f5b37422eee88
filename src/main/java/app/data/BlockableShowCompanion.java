/*
 * Returns BlockableShowSerializer.INSTANCE as the KSerializer for kotlinx.serialization callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class BlockableShowCompanion {

    public final KSerializer serializer() {
        return BlockableShowSerializer.INSTANCE;
    }
}
