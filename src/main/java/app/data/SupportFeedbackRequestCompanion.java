/*
 * Returns SupportFeedbackRequestSerializer.INSTANCE as the KSerializer for kotlinx.serialization
 * callers.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class SupportFeedbackRequestCompanion {

    public final KSerializer serializer() {
        return SupportFeedbackRequestSerializer.INSTANCE;
    }
}
