package app.ui2;

import android.content.Context;

import com.synerel.bombom.GartaniaApplication;
import com.synerel.bombom.R;

import app.account.AuthLaunchAction;
import app.data.EventTracker;
import app.genre.ScreenTimeLambda;
import app.ui.dispatch.ResultLauncher;
import dc.CoroutineScope;
import db.Unit;
import sb.Function0;
import sb.Function2;
import w0.MutableState;

/**
 * Kind 0 draws the auth button. Any other kind draws the push-prompt card, choosing enable or
 * open-settings by the disabled and blocked states.
 */
public final class PushPromptContent implements Function2 {
    public final int kind;
    public final Context context;
    public final ResultLauncher launcher;
    public final EventTracker tracker;
    public final CoroutineScope scope;
    public final GartaniaApplication application;
    public final MutableState disabledState;
    public final MutableState blockedState;
    public final MutableState resultState;

    public PushPromptContent(Context context, ResultLauncher resultLauncher, EventTracker eventTracker, CoroutineScope coroutineScope, GartaniaApplication gartaniaApplication, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.kind = i;
        this.context = context;
        this.launcher = resultLauncher;
        this.tracker = eventTracker;
        this.scope = coroutineScope;
        this.application = gartaniaApplication;
        this.disabledState = mutableState;
        this.blockedState = mutableState2;
        this.resultState = mutableState3;
    }

    @Override // sb.Function2
    public final Object invoke(Object obj, Object obj2) {
        Object action;
        Object obj3;
        w0.n_2 composer;
        switch (this.kind) {
            case 0:
                w0.n_2 composer2 = (w0.n_2) obj;
                // With (flags & 3) == 2 nothing has changed, so the composer may skip; otherwise
                // it recomposes.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    composer2.X(-749356737);
                    // The action is rebuilt only when a captured dependency changes; the states
                    // are stable and are not compared.
                    boolean changed = composer2.i(this.context) | composer2.i(this.launcher) | composer2.i(this.tracker) | composer2.i(this.scope) | composer2.i(this.application);
                    Object objRememberedValue = composer2.rememberedValue();
                    // w0.k.a is the empty marker, so the first composition always creates the
                    // action.
                    if (changed || objRememberedValue == w0.k.a) {
                        action = new AuthLaunchAction(this.disabledState, this.context, this.launcher, this.tracker, this.scope, this.blockedState, this.application, this.resultState);
                        composer2.updateRememberedValue(action);
                    } else {
                        action = objRememberedValue;
                    }
                    Function0 onClick = (Function0) action;
                    composer2.p(false);
                    // 805306368 and 510 are fixed changed and default masks for this call.
                    t0.i5_2.g(onClick, null, false, null, null, null, ComposeLambdaRegistry.lambdaCinemaMode, composer2, 805306368, 510);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                w0.n_2 composer3 = (w0.n_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    MutableState mutableState = this.disabledState;
                    boolean zBooleanValue = ((Boolean) mutableState.getValue()).booleanValue();
                    Context context = this.context;
                    // The enable button shows only when push is neither disabled nor blocked;
                    // otherwise the user is sent to system settings.
                    if (!zBooleanValue && !((Boolean) this.blockedState.getValue()).booleanValue()) {
                        composer3.X(-1753539623);
                        DropdownComponentsKt.headerText(n5.a_2.S(R.string.push_prompt_card_title, composer3), composer3, 0);
                        String enableText = n5.a_2.S(R.string.push_prompt_card_enable, composer3);
                        composer3.X(-749294878);
                        boolean changed2 = composer3.i(context) | composer3.i(this.launcher) | composer3.i(this.tracker) | composer3.i(this.scope) | composer3.i(this.application);
                        Object objRememberedValue2 = composer3.rememberedValue();
                        if (changed2 || objRememberedValue2 == w0.k.a) {
                            ScreenTimeLambda screenTimeLambda = new ScreenTimeLambda(this.context, this.launcher, this.tracker, this.scope, this.resultState, this.application, this.disabledState);
                            composer3.updateRememberedValue(screenTimeLambda);
                            obj3 = screenTimeLambda;
                            composer = composer3;
                        } else {
                            obj3 = objRememberedValue2;
                            composer = composer3;
                        }
                        Function0 onEnable = (Function0) obj3;
                        composer.p(false);
                        DropdownComponentsKt.PricingActionButton(enableText, onEnable, composer, 0);
                        // Closes the outer group opened with -1753539623; composer is the same
                        // object as composer3.
                        composer3.p(false);
                    } else {
                        composer3.X(-1753885800);
                        DropdownComponentsKt.headerText(n5.a_2.S(R.string.push_notifications_disabled_hint, composer3), composer3, 0);
                        String settingsText = n5.a_2.S(R.string.push_notifications_open_settings, composer3);
                        composer3.X(-749305456);
                        boolean changed3 = composer3.i(context);
                        Object objRememberedValue3 = composer3.rememberedValue();
                        if (changed3 || objRememberedValue3 == w0.k.a) {
                            // Kind 1 of OpenNotificationSettingsAction is the
                            // notification-settings page, not security settings.
                            objRememberedValue3 = new OpenNotificationSettingsAction(context, 1);
                            composer3.updateRememberedValue(objRememberedValue3);
                        }
                        Function0 onOpenSettings = (Function0) objRememberedValue3;
                        composer3.p(false);
                        DropdownComponentsKt.PricingActionButton(settingsText, onOpenSettings, composer3, 0);
                        composer3.p(false);
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
