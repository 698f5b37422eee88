package com.synerel.bombom;

/**
 * Thrown marker for a main-thread stall; as a Throwable it is not an Exception.
 */
public final class MainThreadHangWatchdog$MainThreadStall extends Throwable {
    // no stack trace is captured for this throwable
    @Override
    public final Throwable fillInStackTrace() {
        // Skips the stack walk, so building one is cheap; its trace stays empty.
        return this;
    }

    public MainThreadHangWatchdog$MainThreadStall(String str) {
        super(str);
    }
}
