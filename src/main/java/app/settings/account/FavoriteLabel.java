/*
 * Renders one option label for a Compose menu. It resolves the string resource labelRes and shows
 * it as Text, marking the selected option with a check prefix and bold weight.
 */
package app.settings.account;

import kotlin.Unit;

import lowered.Material3Lowered;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.text.font.FontWeight;

import kotlin.jvm.functions.Function2;
import androidx.compose.ui.res.StringResources_androidKt;

public final class FavoriteLabel implements Function2 {

    public final boolean selected;

    public final int labelRes;

    public FavoriteLabel(int labelRes, boolean selected) {
        this.selected = selected;
        this.labelRes = labelRes;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composerImpl = (Composer) obj;
        // The group is skipped only when the low two bits of the changed flags equal 2 and the
        // composer allows skipping; otherwise the text is built and emitted again.
        if ((((Number) obj2).intValue() & 3) != 2 || !composerImpl.getSkipping()) {
            String label = StringResources_androidKt.stringResource(this.labelRes, composerImpl, 0);
            boolean selected = this.selected;
            StringBuilder builder = new StringBuilder();
            // For a selected option whose label is Music the text becomes "✓ Music"; when
            // unselected it stays "Music".
            builder.append(selected ? "✓ " : "");
            builder.append(label);
            String text = builder.toString();
            Material3Lowered.Text(text, null, 0L, 0L, selected ? FontWeight.Companion.getBold() : FontWeight.Companion.getNormal(), null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 131038);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
