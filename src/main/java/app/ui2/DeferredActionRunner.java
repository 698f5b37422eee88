package app.ui2;

import app.data.EventTracker;
import app.data.PrefsStore;

/**
 * Both mode branches do the same thing, selecting a profile with the stored action, store and
 * tracker, so mode has no effect on the result.
 */
public final class DeferredActionRunner implements sb.a_2 {
	public final int mode;
	public final sb.a_2 action;
	public final PrefsStore controller;
	public final EventTracker settings;

	public DeferredActionRunner(sb.a_2 action, PrefsStore controller, EventTracker settings, int mode) {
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

		return db.d0_2.a;
	}
}
