package app.ui;

import app.search.ScreenMode;

/**
 * Calls the callback once with a value chosen by the variant.
 */
public final class CategoryLambda implements sb.a_2 {
    // Selects which value is passed to the callback.
    public final int variant;
    public final sb.c_2 callback;

    public CategoryLambda(sb.c_2 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Variant 0 sends null, while variant 1 and any unknown variant send the empty
                // string, so the callback must accept both.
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
            default:
                this.callback.invoke("");
                break;
        }
        return db.d0_2.a;
    }
}
