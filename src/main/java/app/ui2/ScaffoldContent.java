package app.ui2;

import app.data.EventTracker;

import t0.f7_2;

/**
 * Builds the scaffold with a toolbar and top bar, both fed from the same captured state holders.
 */
public final class ScaffoldContent implements sb.e_2 {
    public final SelectionState navigator;
    public final EventTracker formState;
    public final String titleKey;
    public final String subtitleKey;
    public final long timestamp;
    public final w0.v0_2 stateA;
    public final w0.v0_2 stateB;
    public final w0.v0_2 stateC;
    public final w0.v0_2 stateD;
    public final sb.a_2 onAction;
    public final w0.v0_2 stateE;

    public ScaffoldContent(SelectionState navigator, EventTracker formState, String titleKey, String subtitleKey, long timestamp, w0.v0_2 stateA, w0.v0_2 stateB, w0.v0_2 stateC, w0.v0_2 stateD, sb.a_2 onAction, w0.v0_2 stateE) {
        this.navigator = navigator;
        this.formState = formState;
        this.titleKey = titleKey;
        this.subtitleKey = subtitleKey;
        this.timestamp = timestamp;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.stateD = stateD;
        this.onAction = onAction;
        this.stateE = stateE;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        w0.n_2 composer = (w0.n_2) composerValue;
        if ((((Number) changedValue).intValue() & 3) == 2 && composer.B()) {
            com.synerel.bombom.R();
        } else {
            e1.f_2 headerLambda = ComposableSingletons.HeaderLambda;
            w0.v0_2 stateC = this.stateC;
            w0.v0_2 stateD = this.stateD;
            SelectionState navigator = this.navigator;
            EventTracker formState = this.formState;
            String titleKey = this.titleKey;
            String subtitleKey = this.subtitleKey;
            long timestamp = this.timestamp;
            w0.v0_2 stateA = this.stateA;
            w0.v0_2 stateB = this.stateB;
            // Key -516009152 identifies the toolbar lambda; it must differ from the top bar's key
            // so their state stays separate.
            e1.f_2 toolbar = e1.m_2.d(-516009152, new WebToolbarContent(navigator, formState, titleKey, subtitleKey, timestamp, stateA, stateB, stateC, stateD), composer);
            w0.v0_2 stateAForTopBar = this.stateA;
            w0.v0_2 stateBForTopBar = this.stateB;
            SelectionState navigatorForTopBar = this.navigator;
            sb.a_2 onActionForTopBar = this.onAction;
            w0.v0_2 stateCForTopBar = this.stateC;
            w0.v0_2 stateEForTopBar = this.stateE;
            String subtitleKeyForTopBar = this.subtitleKey;
            long timestampForTopBar = this.timestamp;
            // The top bar receives the action callback and state E, which the toolbar does not.
            e1.f_2 toolbarContent = e1.m_2.d(-36696791, new TopBarContent(navigatorForTopBar, formState, titleKey, onActionForTopBar, stateCForTopBar, stateEForTopBar, subtitleKeyForTopBar, timestampForTopBar, stateAForTopBar, stateBForTopBar), composer);
            // Mask 3462 marks the first, fourth and fifth arguments as defaulted.
            t0.x_2.b(null, toolbar, toolbarContent, 0.0f, null, f7_2.a(composer), composer, 3462);
        }
        return db.d0_2.a;
    }
}
