/*
 * Returns ExperimentsSerializer.INSTANCE as the KSerializer for kotlinx.serialization callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class ExperimentsCompanion {

    public final KSerializer serializer() {
        return ExperimentsSerializer.INSTANCE;
    }
}
