/*
 * Holds a single shared Symbol named NO_OWNER, created once at class initialization.
 */
package app.concurrent2;

import ic.Symbol;

public abstract class NoOwner {
    public static final Symbol noOwnerMarker = new Symbol("NO_OWNER");
}
