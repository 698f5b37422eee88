/*
 * Captures the arguments of SearchFieldKt.SearchField so the field can be redrawn as a Function2.
 * These are the current query, its change callback, the placeholder, a Modifier, and the keyboard
 * options and actions. invoke forwards them in that order.
 */
package app.ui;

import kotlin.Unit;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ParamContentHandler implements Function2 {
    public final /* synthetic */ int flags;
    /**
     * Despite the name, this holds the KeyboardOptions passed as SearchField's fifth argument.
     * trailingStyle likewise holds the KeyboardActions.
     */
    public final /* synthetic */ androidx.compose.foundation.text.KeyboardOptions leadingStyle;
    public final /* synthetic */ int mask;
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ String placeholder;
    public final /* synthetic */ String query;
    public final /* synthetic */ Function1 onQueryChange;
    public final /* synthetic */ androidx.compose.foundation.text.KeyboardActions trailingStyle;

    public ParamContentHandler(String str, Function1 function1, String str2, Modifier modifier, androidx.compose.foundation.text.KeyboardOptions leadingStyle, androidx.compose.foundation.text.KeyboardActions trailingStyle, int i, int i2) {
        this.query = str;
        this.onQueryChange = function1;
        this.placeholder = str2;
        this.modifier = modifier;
        this.leadingStyle = leadingStyle;
        this.trailingStyle = trailingStyle;
        this.mask = i;
        this.flags = i2;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // mask is ORed with 1 before updateChangedFlags, so 6 becomes 7. flags goes through
        // unchanged as the final argument.
        SearchFieldKt.SearchField(this.query, this.onQueryChange, this.placeholder, this.modifier, this.leadingStyle, this.trailingStyle, composer, RecomposeScopeImplKt.updateChangedFlags(this.mask | 1), this.flags);
        return Unit.INSTANCE;
    }
}
