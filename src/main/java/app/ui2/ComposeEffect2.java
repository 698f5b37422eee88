package app.ui2;

import app.data.ApiClient;
import app.data.EventTracker;
import app.data.PrefsStore;
import db.d0_2;
import w0.b_2;
import w0.n_2;

/**
 * Restart lambda for three screens that share ApiClient and PrefsStore; item and label are typed
 * Object because their types change with kind.
 */
public final class ComposeEffect2 implements sb.e_2 {
    public final int kind;
    public ComposeEffect2(PrefsStore prefsStore, ApiClient apiClient, EventTracker eventTracker, String str, sb.a_2 function0, sb.a_2 function02, int i) {
        this.kind = 0;
        this.repo = prefsStore;
        this.state = apiClient;
        this.item = eventTracker;
        this.label = str;
        this.onClick = function0;
        this.onDismiss = function02;
    }

    /**
     * Here label holds a callback, not a String; kind selects the cast below, so a wrong kind
     * throws ClassCastException.
     */
    public ComposeEffect2(ApiClient apiClient, PrefsStore prefsStore, Object obj, sb.a_2 function0, sb.a_2 function02, sb.a_2 function03, int i, int i2) {
        this.kind = i2;
        this.state = apiClient;
        this.repo = prefsStore;
        this.item = obj;
        this.onClick = function0;
        this.onDismiss = function02;
        this.label = function03;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        d0_2 unit = d0_2.a;
        switch (i) {
            case 0:
                EventTracker eventTracker = (EventTracker) this.item;
                String str = (String) this.label;
                n_2 composer = (n_2) obj;
                ((Integer) obj2).getClass();
                // Each branch passes changed flags of 1, forcing the recomposition regardless of
                // the stored int, which is never kept.
                z1.c_2.g(this.repo, this.state, eventTracker, str, this.onClick, this.onDismiss, composer, b_2.G(1));
                return unit;
            case 1:
                EventTracker eventTracker2 = (EventTracker) this.item;
                sb.a_2 labelAction = (sb.a_2) this.label;
                n_2 composer2 = (n_2) obj;
                ((Integer) obj2).getClass();
                ProfileScreensKt.ProfileManageScreen(this.state, this.repo, eventTracker2, this.onClick, this.onDismiss, labelAction, composer2, b_2.G(1));
                return unit;
            default:
                // In the default kind, item is a value provider, not an EventTracker.
                sb.c_2 itemProvider = (sb.c_2) this.item;
                sb.a_2 labelAction2 = (sb.a_2) this.label;
                n_2 composer3 = (n_2) obj;
                ((Integer) obj2).getClass();
                ReviewFeedbackKt.ReviewFeedbackSheet(this.state, this.repo, itemProvider, this.onClick, this.onDismiss, labelAction2, composer3, b_2.G(1));
                return unit;
        }
    }

    public final ApiClient state;
    public final PrefsStore repo;
    public final sb.a_2 onDismiss;
    public final sb.a_2 onClick;
    public final Object label;
    public final Object item;
}
