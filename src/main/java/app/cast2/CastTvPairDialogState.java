package app.cast2;

import com.google.android.gms.cast.Cast;

/**
 * Marker subclass with no state of its own beyond Cast.Listener.
 */
public final class CastTvPairDialogState extends Cast.Listener {
}
