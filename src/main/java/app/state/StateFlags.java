/*
 * Holds one mutable boolean flag, active, with no behaviour attached.
 */
package app.state;

public final class StateFlags {
    public boolean active;
}
