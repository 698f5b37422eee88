/*
 * Delegates to ParentChannelSearchResponse.Companion.serializer() to obtain that type's
 * KSerializer.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class ParentChannelSearchResponseCompanion {

    public final KSerializer serializer() {
        return ParentChannelSearchResponse.Companion.serializer();
    }
}
