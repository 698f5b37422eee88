package app.ui2;

/**
 * Holds the arguments of a ClickableLabel call so it can be rerun later with the same values.
 */
public final class ParamScreenContent implements sb.e_2 {
	public final String label;
	public final sb.a_2 onAction;
	public final boolean enabled;
	public final long timeoutMs;
	public final int style;
	public final int flags;

	public ParamScreenContent(String label, sb.a_2 onAction, boolean enabled, long timeoutMs, int style, int flags) {
		this.label = label;
		this.onAction = onAction;
		this.enabled = enabled;
		this.timeoutMs = timeoutMs;
		this.style = style;
		this.flags = flags;
	}

	@Override
	public Object invoke(Object composerArg, Object changedArg) {
		w0.n_2 composer = (w0.n_2)composerArg;
		// Sets the low bit of the stored mask so the call is treated as forced, then converts it
		// for the composer.
		int changed = w0.b_2.G(this.style | 1);
		DropdownComponentsKt.ClickableLabel(this.label, this.onAction, this.enabled, this.timeoutMs, composer, changed, this.flags);
		return db.d0_2.a;
	}
}
