/*
 * Returns VideoAvailabilityRequestSerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class VideoAvailabilityRequestCompanion {

    public final KSerializer serializer() {
        return VideoAvailabilityRequestSerializer.INSTANCE;
    }
}
