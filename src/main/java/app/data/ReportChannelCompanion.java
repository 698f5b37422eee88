/*
 * Returns ReportChannelSerializer.INSTANCE as the KSerializer for kotlinx.serialization callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class ReportChannelCompanion {

    public final KSerializer serializer() {
        return ReportChannelSerializer.INSTANCE;
    }
}
