package app.ui2;

import app.data.PrefsStore;
import app.data.WatchPageVariant;

/**
 * Mode picks the action. Modes 0 and the default return the active profile id wrapped for the
 * composer; modes 1 to 3 set or clear the watch page override.
 */
public final class ActionLambda implements sb.a_2 {
	public final int mode;
	public final PrefsStore controller;

	public ActionLambda(PrefsStore controller, int mode) {
		this.mode = mode;
		this.controller = controller;
	}

	@Override
	public Object invoke() {
		Object result;
		switch(this.mode) {
		case 0:
			result = w0.b_2.y(this.controller.activeProfileId);
			break;
		case 1:
			// Passing null clears the override rather than picking a variant.
			this.controller.setWatchPageVariantOverride(null);
			result = db.d0_2.a;
			break;
		case 2:
			this.controller.setWatchPageVariantOverride(WatchPageVariant.IOS);
			result = db.d0_2.a;
			break;
		case 3:
			this.controller.setWatchPageVariantOverride(WatchPageVariant.YOUTUBE_KIDS);
			result = db.d0_2.a;
			break;
		default:
			result = w0.b_2.y(this.controller.activeProfileId);
		}

		return result;
	}
}
