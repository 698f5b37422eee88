package app.ui2;

import app.executors.PinAnalytics;
import androidx.compose.runtime.MutableState;

/**
 * Records a pin setup exit when the app moves to the background.
 */
public final class PinSetupBackgroundObserver implements androidx.lifecycle.s_2 {
	public final MutableState isLoggedOut;
	public final long sourceId;
	public final MutableState pinState;
	public final MutableState flowState;

	public PinSetupBackgroundObserver(MutableState isLoggedOut, long sourceId, MutableState pinState, MutableState flowState) {
		this.isLoggedOut = isLoggedOut;
		this.sourceId = sourceId;
		this.pinState = pinState;
		this.flowState = flowState;
	}

	@Override
	public void c(androidx.lifecycle.u_2 owner, androidx.lifecycle.n_2 event) {
		// Only ON_STOP counts, and only while the user is not logged out; other lifecycle events
		// are ignored.
		if(event == androidx.lifecycle.n_2.ON_STOP && !((Boolean)this.isLoggedOut.getValue()).booleanValue()) {
			PinAnalytics.trackPinSetupExit(this.sourceId, this.pinState, this.flowState, "pin_setup_backgrounded");
		}

	}
}
