/*
 * Adds to u_2 a getter for the back-press dispatcher.
 */
package compat.core;

public interface OnBackPressedOwner extends androidx.lifecycle.u_2 {

    BackPressedDispatcher getOnBackPressedDispatcher();
}
