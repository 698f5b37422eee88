package app.ui2;

/**
 * Despite the name, this replays an AddProfileTile call with the stored arguments.
 */
public final class SwitchContent implements sb.e_2 {
	public final sb.a_2 onCheckedChange;
	public final boolean checked;
	public final float width;
	public final float height;
	public final e3.f_2 modifier;
	public final int flags;
	public final int changedFlags;

	public SwitchContent(sb.a_2 onCheckedChange, boolean checked, float width, float height, e3.f_2 modifier, int flags, int changedFlags) {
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
		w0.n_2 composer = (w0.n_2)composerArg;
		// Forces the call by setting the low bit of flags before converting it for the composer.
		int changed = w0.b_2.G(this.flags | 1);
		ProfileScreensKt.AddProfileTile(this.onCheckedChange, this.checked, this.width, this.height, this.modifier, composer, changed, this.changedFlags);
		return db.d0_2.a;
	}
}
