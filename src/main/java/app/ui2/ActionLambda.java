/*
 * Packs four no-argument callbacks over one PrefsStore into one class, chosen by mode. Mode 0, and
 * any mode outside 1 to 3, builds a new Compose mutable state seeded with the store's active
 * profile id. Modes 1 to 3 each write one watch-page variant override (null, IOS or YOUTUBE_KIDS)
 * and return Unit.
 */
package app.ui2;

import app.data.PrefsStore;
import app.data.WatchPageVariant;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionLambda implements Function0 {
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
			// With structural equality, a later write of an equal id does not count as a change.
			result = SnapshotStateKt.mutableStateOf(this.controller.getActiveProfileId(), SnapshotStateKt.structuralEqualityPolicy());
			break;
		case 1:
			this.controller.setWatchPageVariantOverride(null);
			result = Unit.INSTANCE;
			break;
		case 2:
			this.controller.setWatchPageVariantOverride(WatchPageVariant.IOS);
			result = Unit.INSTANCE;
			break;
		case 3:
			this.controller.setWatchPageVariantOverride(WatchPageVariant.YOUTUBE_KIDS);
			result = Unit.INSTANCE;
			break;
		default:
			result = SnapshotStateKt.mutableStateOf(this.controller.getActiveProfileId(), SnapshotStateKt.structuralEqualityPolicy());
		}

		return result;
	}
}
