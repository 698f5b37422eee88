/*
 * Returns AndroidUpdateInfoSerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class AndroidUpdateInfoCompanion {

    public final KSerializer serializer() {
        return AndroidUpdateInfoSerializer.INSTANCE;
    }
}
