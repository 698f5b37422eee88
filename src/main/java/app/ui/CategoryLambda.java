/*
 * Adapts a one-argument callback into a no-argument function. Each invoke calls the callback once
 * with a value chosen by the variant fixed at construction, then returns Unit. Variants 2, 3 and 4
 * pass the ScreenMode constants FAVORITES, TODAY and NEW.
 */
package app.ui;

import app.search.ScreenMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CategoryLambda implements Function0 {
    // Selects which value is passed to the callback.
    public final int variant;
    public final Function1 callback;

    public CategoryLambda(Function1 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.callback.invoke(null);
                break;
            case 1:
                this.callback.invoke("");
                break;
            case 2:
                this.callback.invoke(ScreenMode.FAVORITES);
                break;
            case 3:
                this.callback.invoke(ScreenMode.TODAY);
                break;
            case 4:
                this.callback.invoke(ScreenMode.NEW);
                break;
            // Any variant outside 0 to 4 behaves like variant 1 instead of throwing.
            default:
                this.callback.invoke("");
                break;
        }
        return Unit.INSTANCE;
    }
}
