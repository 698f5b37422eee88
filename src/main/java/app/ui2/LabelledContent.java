package app.ui2;

import db.d0_2;
import w0.b_2;
import w0.n_2;

/**
 * Restart lambda for one settings row; the int passed as i is not stored.
 */
public final class LabelledContent implements sb.e_2 {
    public LabelledContent(String str, long j, e1.f_2 composableLambda, sb.a_2 function0, String str2, int i, int i2) {
        this.title = str;
        this.delayMillis = j;
        this.icon = composableLambda;
        this.onClick = function0;
        this.label = str2;
        this.tint = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        n_2 composer = (n_2) obj;
        ((Integer) obj2).getClass();
        // A fixed changed mask of 439 is passed instead of a stored one, and the last int is
        // passed through unchanged as tint.
        SupportComponents.drawSettingsRow(this.title, this.delayMillis, this.icon, this.onClick, this.label, composer, b_2.G(439), this.tint);
        return d0_2.a;
    }

    public final String title;
    public final long delayMillis;
    public final e1.f_2 icon;
    public final sb.a_2 onClick;
    public final String label;
    public final int tint;
}
