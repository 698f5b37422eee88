/*
 * Returns ActivitySummaryResponseSerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class ActivitySummaryResponseCompanion {

    public final KSerializer serializer() {
        return ActivitySummaryResponseSerializer.INSTANCE;
    }
}
