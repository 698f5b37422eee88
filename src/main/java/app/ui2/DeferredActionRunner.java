/*
 * Defers a profile selection. For every mode value, invoking it passes the stored action,
 * PrefsStore and EventTracker to ProfileScreensKt.selectProfile and then returns Unit.
 */
package app.ui2;

import app.data.EventTracker;
import app.data.PrefsStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredActionRunner implements Function0 {
	public final int mode;
	public final Function0 action;
	public final PrefsStore controller;
	public final EventTracker settings;

	public DeferredActionRunner(Function0 action, PrefsStore controller, EventTracker settings, int mode) {
		this.mode = mode;
		this.action = action;
		this.controller = controller;
		this.settings = settings;
	}

	@Override
	public Object invoke() {
		switch(this.mode) {
		case 0:
			PrefsStore store = this.controller;
			EventTracker tracker = this.settings;
			ProfileScreensKt.selectProfile(this.action, store, tracker);
			break;
		default:
			PrefsStore otherStore = this.controller;
			EventTracker otherTracker = this.settings;
			ProfileScreensKt.selectProfile(this.action, otherStore, otherTracker);
		}

		// Function0 must return an object, so Unit is returned after selectProfile finishes,
		// whatever that call did.
		return Unit.INSTANCE;
	}
}
