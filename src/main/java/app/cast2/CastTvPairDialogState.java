package app.cast2;

import i7.g_2;

/**
 * Marker subclass with no state of its own beyond g_2.
 */
public final class CastTvPairDialogState extends g_2 {
}
