/*
 * Mutable holder pairing an arbitrary value with a z0_2 reference.
 */
package compat.core;

import androidx.lifecycle.z0_2;

public final class StateHolder {
     public Object value;
     public z0_2 store;
}
