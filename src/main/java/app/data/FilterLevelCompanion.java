/*
 * Delegates to FilterLevel.Companion.serializer() to obtain FilterLevel's KSerializer.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class FilterLevelCompanion {

    public final KSerializer serializer() {
        return FilterLevel.Companion.serializer();
    }
}
