package app.cast2;

import androidx.core.content.FileProvider;

/**
 * Marker subclass with no state of its own beyond FileProvider.
 */
public final class CastTvPairDialogState extends FileProvider {
}
