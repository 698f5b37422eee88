package app.ui2;

import db.d0_2;
import w0.b_2;
import w0.n_2;

/**
 * Re-invokes one of three composables with the same text and callback, as used when a composable
 * restarts.
 */
public final class ComposableCallback2 implements sb.e_2 {
    public final int kind;
    public ComposableCallback2(String str, sb.a_2 callback, int i, int i2) {
        this.kind = i2;
        this.text = str;
        this.callback = callback;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        n_2 composer = (n_2) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                num.getClass();
                // The low bit is set on the stored flags before passing them on, so the restarted
                // call is marked as forced.
                int changedFlags = b_2.G(this.flags | 1);
                k7.e_2.d(this.text, this.callback, composer, changedFlags);
                break;
            case 1:
                num.getClass();
                int changedFlags2 = b_2.G(this.flags | 1);
                DropdownComponentsKt.showLanguageChip(this.text, this.callback, composer, changedFlags2);
                break;
            default:
                num.intValue();
                int changedFlags3 = b_2.G(this.flags | 1);
                ReportScreensKt.ScreenTitleBar(this.text, this.callback, composer, changedFlags3);
                break;
        }
        return d0_2.a;
    }

    public final sb.a_2 callback;
    public final int flags;
    public final String text;
}
