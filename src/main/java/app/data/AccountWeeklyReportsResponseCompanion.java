/*
 * Returns AccountWeeklyReportsResponseSerializer.INSTANCE as the KSerializer for
 * kotlinx.serialization callers to use.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class AccountWeeklyReportsResponseCompanion {

    public final KSerializer serializer() {
        return AccountWeeklyReportsResponseSerializer.INSTANCE;
    }
}
