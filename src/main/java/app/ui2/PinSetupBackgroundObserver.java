package app.ui2;

import app.executors.PinAnalytics;

/**
 * Records a pin setup exit when the app moves to the background.
 */
public final class PinSetupBackgroundObserver implements androidx.lifecycle.s_2 {
	public final w0.v0_2 isLoggedOut;
	public final long sourceId;
	public final w0.v0_2 pinState;
	public final w0.v0_2 flowState;

	public PinSetupBackgroundObserver(w0.v0_2 isLoggedOut, long sourceId, w0.v0_2 pinState, w0.v0_2 flowState) {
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
