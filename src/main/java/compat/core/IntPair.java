package compat.core;

import support.ValueProvider;

/**
 * Note the argument order: the first value goes to min and the second to max; no check that min is
 * not above max.
 */
public final class IntPair {
    public final int max;
    public final int min;

    // the third parameter is not used
    public IntPair(int s, int e, ValueProvider trigger) {
        min = s;
        max = e;
    }
}
