/*
 * When invoked with a Composer, calls DropdownComponentsKt.ClickableLabel again with the label,
 * callback, enabled flag and timeout captured at construction. The changed argument Compose
 * supplies is not read. Instead, the stored style value with its low bit set, passed through
 * updateChangedFlags, becomes the changed mask, and flags is forwarded unchanged as the last
 * argument.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ParamScreenContent implements Function2 {
	public final String label;
	public final Function0 onAction;
	public final boolean enabled;
	public final long timeoutMs;
	public final int style;
	public final int flags;

	public ParamScreenContent(String label, Function0 onAction, boolean enabled, long timeoutMs, int style, int flags) {
		this.label = label;
		this.onAction = onAction;
		this.enabled = enabled;
		this.timeoutMs = timeoutMs;
		this.style = style;
		this.flags = flags;
	}

	@Override
	public Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer)composerArg;
		int changed = RecomposeScopeImplKt.updateChangedFlags(this.style | 1);
		DropdownComponentsKt.ClickableLabel(this.label, this.onAction, this.enabled, this.timeoutMs, composer, changed, this.flags);
		return Unit.INSTANCE;
	}
}
