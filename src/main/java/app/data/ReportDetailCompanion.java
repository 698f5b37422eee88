/*
 * Returns ReportDetailSerializer.INSTANCE as the KSerializer for kotlinx.serialization callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class ReportDetailCompanion {

    public final KSerializer serializer() {
        return ReportDetailSerializer.INSTANCE;
    }
}
