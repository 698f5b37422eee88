/*
 * Holds the semaphore tuning values and the Symbol markers that tag slot states. The two integers
 * are read once through SystemProps, under kotlinx.coroutines semaphore property names, when the
 * class initializes.
 */
package app.concurrent2;

import ic.Symbol;
import ic.SystemProps;

public abstract class SemaphoreConstants {
    public static final int maxSpinCycles = SystemProps.systemProp$default(100, "kotlinx.coroutines.semaphore.maxSpinCycles", 12);
    public static final Symbol permitMarker = new Symbol("PERMIT");
    public static final Symbol takenMarker = new Symbol("TAKEN");
    public static final Symbol brokenMarker = new Symbol("BROKEN");
    public static final Symbol cancelledMarker = new Symbol("CANCELLED");
    public static final int segmentSize = SystemProps.systemProp$default(16, "kotlinx.coroutines.semaphore.segmentSize", 12);
}
