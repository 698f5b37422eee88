/*
 * Stateless Function0 that always returns null; INSTANCE lets callers share one object.
 */
package app.data;

import kotlin.jvm.functions.Function0;

public final class NullProvider implements Function0 {

    public static final NullProvider INSTANCE = new NullProvider();

    @Override
    public final Object invoke() {
        return null;
    }
}
