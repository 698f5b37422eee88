/*
 * When invoked with a Composer, calls DropdownComponentsKt.UpdateRow with the UpdateState, enabled
 * flag, label, checked flag and toggle callback captured at construction. The changed mask is
 * always the constant 385 passed through updateChangedFlags, never the changedArg that Compose
 * supplies.
 */
package app.ui2;

import app.data.UpdateState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleContent implements Function2 {
	public final UpdateState viewModel;
	public final boolean enabled;
	public final String label;
	public final boolean checked;
	public final Function0 onToggle;

	public ToggleContent(UpdateState viewModel, boolean enabled, String label, boolean checked, Function0 onToggle, int changed) {
		this.viewModel = viewModel;
		this.enabled = enabled;
		this.label = label;
		this.checked = checked;
		this.onToggle = onToggle;
	}

	@Override
	public Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer)composerArg;
		int changed = RecomposeScopeImplKt.updateChangedFlags(385);
		DropdownComponentsKt.UpdateRow(this.viewModel, this.enabled, this.label, this.checked, this.onToggle, composer, changed);
		return Unit.INSTANCE;
	}
}
