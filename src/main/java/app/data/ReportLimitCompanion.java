/*
 * Returns ReportLimitSerializer.INSTANCE as the KSerializer for kotlinx.serialization callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class ReportLimitCompanion {

    public final KSerializer serializer() {
        return ReportLimitSerializer.INSTANCE;
    }
}
