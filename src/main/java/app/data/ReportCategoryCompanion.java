/*
 * Returns ReportCategorySerializer.INSTANCE as the KSerializer for kotlinx.serialization callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class ReportCategoryCompanion {

    public final KSerializer serializer() {
        return ReportCategorySerializer.INSTANCE;
    }
}
