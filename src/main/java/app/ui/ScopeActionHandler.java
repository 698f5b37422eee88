package app.ui;

import app.data.PrefsStore;
import db.Unit;
import sb.Function2;
import w0.Composer;
import w0.b_2;

/**
 * Indices 0 and 1 both render WindDownOverlay; 2 calls h and any other value calls f.
 */
public final class ScopeActionHandler implements Function2 {
    public final /* synthetic */ int caseIndex;
    public final /* synthetic */ PrefsStore prefs;

    public /* synthetic */ ScopeActionHandler(PrefsStore prefsStore, int i, int i2) {
        this.caseIndex = i2;
        this.prefs = prefsStore;
    }

    @Override // sb.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                PrefsStore prefsStore = this.prefs;
                ScreenComponents.WindDownOverlay(prefsStore, composer, b_2.G(1));
                return Unit.INSTANCE;
            case 1:
                PrefsStore prefsStore2 = this.prefs;
                ScreenComponents.WindDownOverlay(prefsStore2, composer, b_2.G(1));
                return Unit.INSTANCE;
            case 2:
                PrefsStore prefsStore3 = this.prefs;
                k7.e_2.h(prefsStore3, composer, b_2.G(1));
                return Unit.INSTANCE;
            default:
                PrefsStore prefsStore4 = this.prefs;
                k7.e_2.f(prefsStore4, composer, b_2.G(1));
                return Unit.INSTANCE;
        }
    }
}
