package app.ui2;

import app.data.UpdateState;

/**
 * The changed argument passed to the constructor is ignored; invoke always uses a fixed mask.
 */
public final class ToggleContent implements sb.e_2 {
	public final UpdateState viewModel;
	public final boolean enabled;
	public final String label;
	public final boolean checked;
	public final sb.a_2 onToggle;

	public ToggleContent(UpdateState viewModel, boolean enabled, String label, boolean checked, sb.a_2 onToggle, int changed) {
		this.viewModel = viewModel;
		this.enabled = enabled;
		this.label = label;
		this.checked = checked;
		this.onToggle = onToggle;
	}

	@Override
	public Object invoke(Object composerArg, Object changedArg) {
		w0.n_2 composer = (w0.n_2)composerArg;
		// The fixed mask 385 has its low bit set, so each call is forced.
		int changed = w0.b_2.G(385);
		DropdownComponentsKt.UpdateRow(this.viewModel, this.enabled, this.label, this.checked, this.onToggle, composer, changed);
		return db.d0_2.a;
	}
}
