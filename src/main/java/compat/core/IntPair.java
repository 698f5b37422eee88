package compat.core;

import kotlin.jvm.functions.Function1;

/**
 * Note the argument order: the first value goes to min and the second to max; no check that min is
 * not above max.
 */
public final class IntPair {
    public final int max;
    public final int min;

    // the third parameter is not used
    public IntPair(int s, int e, Function1 trigger) {
        min = s;
        max = e;
    }
}
