package app.settings.account;

import db.d0_2;

import t0.b7_2;

import w0.n_2;

import w2.j_2;

import sb.e_2;

/**
 * Label with a leading check mark and a different font weight when selected.
 */
public final class FavoriteLabel implements e_2 {

    public final boolean selected;

    public final int labelRes;

    public FavoriteLabel(int labelRes, boolean selected) {
        this.selected = selected;
        this.labelRes = labelRes;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        n_2 composerImpl = (n_2) obj;
        // Skips drawing only when both skip conditions hold, the reverse of the checks in
        // FavoritesContent.
        if ((((Number) obj2).intValue() & 3) != 2 || !composerImpl.B()) {
            String label = n5.a_2.S(this.labelRes, composerImpl);
            boolean selected = this.selected;
            StringBuilder builder = new StringBuilder();
            // For example, a selected label "Latest" becomes "✓ Latest".
            builder.append(selected ? "✓ " : "");
            builder.append(label);
            String text = builder.toString();
            b7_2.b(text, null, 0L, 0L, selected ? j_2.j : j_2.g, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 131038);
        } else {
            com.synerel.bombom.R();
        }
        return d0_2.a;
    }
}
