/*
 * When invoked with a Composer, calls PinAnalytics.PinSetupScreen again with the store, the
 * confirm and cancel callbacks and the content captured at construction. The changed argument
 * Compose supplies is not read. Instead, the stored styleFlags with its low bit set, normalized by
 * updateChangedFlags, becomes the changed mask, and changedFlags is forwarded as the last
 * argument.
 */
package app.ui2;

import app.data.PrefsStore;
import app.executors.PinAnalytics;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PinSetupContent implements Function2 {
	public final PrefsStore controller;
	public final Function0 onConfirm;
	public final Function0 onCancel;
	public final Function2 content;
	public final int styleFlags;
	public final int changedFlags;

	public PinSetupContent(PrefsStore controller, Function0 onConfirm, Function0 onCancel, Function2 content, int styleFlags, int changedFlags) {
		this.controller = controller;
		this.onConfirm = onConfirm;
		this.onCancel = onCancel;
		this.content = content;
		this.styleFlags = styleFlags;
		this.changedFlags = changedFlags;
	}

	@Override
	public Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer)composerArg;
		int changed = RecomposeScopeImplKt.updateChangedFlags(this.styleFlags | 1);
		PinAnalytics.PinSetupScreen(this.controller, this.onConfirm, this.onCancel, this.content, composer, changed, this.changedFlags);
		return Unit.INSTANCE;
	}
}
