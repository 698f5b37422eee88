package app.ui2;

import app.data.PrefsStore;
import app.executors.PinAnalytics;

/**
 * Holds the arguments of a PinSetupScreen call so it can be replayed with the same values.
 */
public final class PinSetupContent implements sb.e_2 {
	public final PrefsStore controller;
	public final sb.a_2 onConfirm;
	public final sb.a_2 onCancel;
	public final sb.e_2 content;
	public final int styleFlags;
	public final int changedFlags;

	public PinSetupContent(PrefsStore controller, sb.a_2 onConfirm, sb.a_2 onCancel, sb.e_2 content, int styleFlags, int changedFlags) {
		this.controller = controller;
		this.onConfirm = onConfirm;
		this.onCancel = onCancel;
		this.content = content;
		this.styleFlags = styleFlags;
		this.changedFlags = changedFlags;
	}

	@Override
	public Object invoke(Object composerArg, Object changedArg) {
		w0.n_2 composer = (w0.n_2)composerArg;
		// Forces the call by setting the low bit of the stored style mask before converting it.
		int changed = w0.b_2.G(this.styleFlags | 1);
		PinAnalytics.PinSetupScreen(this.controller, this.onConfirm, this.onCancel, this.content, composer, changed, this.changedFlags);
		return db.d0_2.a;
	}
}
