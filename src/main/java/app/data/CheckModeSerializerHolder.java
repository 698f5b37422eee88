/*
 * Returns PeriodMode's serializer, which PeriodMode.serializerLazy builds on first access and
 * reuses afterwards.
 */
package app.data;

import kotlinx.serialization.KSerializer;

public final class CheckModeSerializerHolder {

    public final KSerializer serializer() {
        return (KSerializer) ((kotlin.Lazy) PeriodMode.serializerLazy).getValue();
    }
}
