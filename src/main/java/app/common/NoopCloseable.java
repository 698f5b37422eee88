package app.common;

import java.io.Closeable;

/**
 * Shared closeable whose close does nothing, for callers that need some Closeable.
 */
public final class NoopCloseable implements Closeable {
    public static final NoopCloseable instance = new NoopCloseable();

    @Override
    public final void close() {
    }
}
