/*
 * Lifecycle observer that reports leaving PIN setup when its owner stops. On ON_STOP, if
 * isLoggedOut holds false, it sends sourceId, pinState and flowState to
 * PinAnalytics.trackPinSetupExit with the reason pin_setup_backgrounded. Other events, and stops
 * while logged out, are ignored.
 */
package app.ui2;

import app.executors.PinAnalytics;
import androidx.compose.runtime.MutableState;

public final class PinSetupBackgroundObserver implements androidx.lifecycle.LifecycleEventObserver {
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
	public void onStateChanged(androidx.lifecycle.LifecycleOwner owner, androidx.lifecycle.Lifecycle.Event event) {
		// isLoggedOut must hold a non-null Boolean here; otherwise the cast and unboxing throw.
		if(event == androidx.lifecycle.Lifecycle.Event.ON_STOP && !((Boolean)this.isLoggedOut.getValue()).booleanValue()) {
			PinAnalytics.trackPinSetupExit(this.sourceId, this.pinState, this.flowState, "pin_setup_backgrounded");
		}

	}
}
