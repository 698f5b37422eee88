/*
 * When invoked with a Composer, calls ProfileScreensKt.AddProfileTile with the callback, checked
 * flag, width, height and Dp value captured at construction. The changed argument Compose supplies
 * is not used. Instead, flags with its low bit set goes through updateChangedFlags to form the
 * changed mask, and changedFlags is passed last, unchanged. Only argument order binds each field
 * to its parameter.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchContent implements Function2 {
	public final Function0 onCheckedChange;
	public final boolean checked;
	public final float width;
	public final float height;
	public final androidx.compose.ui.unit.Dp modifier;
	public final int flags;
	public final int changedFlags;

	public SwitchContent(Function0 onCheckedChange, boolean checked, float width, float height, androidx.compose.ui.unit.Dp modifier, int flags, int changedFlags) {
		this.onCheckedChange = onCheckedChange;
		this.checked = checked;
		this.width = width;
		this.height = height;
		this.modifier = modifier;
		this.flags = flags;
		this.changedFlags = changedFlags;
	}

	@Override
	public Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer)composerArg;
		int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
		ProfileScreensKt.AddProfileTile(this.onCheckedChange, this.checked, this.width, this.height, this.modifier, composer, changed, this.changedFlags);
		return Unit.INSTANCE;
	}
}
