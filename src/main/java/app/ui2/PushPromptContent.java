/*
 * Composable content for a push-notification prompt, with two bodies chosen by kind. Kind 0 shows
 * one button whose click action is an AuthLaunchAction remembered across recompositions. Any other
 * kind reads the disabled and blocked states. When both are false, it shows the prompt title and
 * an enable button backed by a remembered ScreenTimeLambda. Otherwise it shows the disabled hint
 * and a button that opens the app's notification settings through OpenNotificationSettingsAction
 * kind 1. A remembered action is built again only when one of its keyed inputs changes.
 */
package app.ui2;

import android.content.Context;

import com.synerel.bombom.GartaniaApplication;
import com.synerel.bombom.R;

import app.account.AuthLaunchAction;
import app.data.EventTracker;
import app.genre.ScreenTimeLambda;
import androidx.activity.compose.ManagedActivityResultLauncher;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

public final class PushPromptContent implements Function2 {
    public final int kind;
    public final Context context;
    public final ManagedActivityResultLauncher launcher;
    public final EventTracker tracker;
    public final CoroutineScope scope;
    public final GartaniaApplication application;
    public final MutableState disabledState;
    public final MutableState blockedState;
    public final MutableState resultState;

    public PushPromptContent(Context context, ManagedActivityResultLauncher resultLauncher, EventTracker eventTracker, CoroutineScope coroutineScope, GartaniaApplication gartaniaApplication, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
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

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Object action;
        Object obj3;
        Composer composer;
        switch (this.kind) {
            case 0:
                Composer composer2 = (Composer) obj;
                // The body is skipped only when the low two bits of the flags equal 2 and the
                // composer allows skipping. In that case skipToGroupEnd keeps the output of the
                // last composition.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    composer2.startReplaceGroup(-749356737);
                    // The remembered action is keyed on context, launcher, tracker, scope and
                    // application. The three MutableState fields are not keys, so the action keeps
                    // the state objects it was first built with until a keyed input changes. The
                    // non-short-circuit | makes every changed call run, which the composer needs
                    // so that it records each key in its own slot.
                    boolean changed = composer2.changed(this.context) | composer2.changed(this.launcher) | composer2.changed(this.tracker) | composer2.changed(this.scope) | composer2.changed(this.application);
                    Object objRememberedValue = composer2.rememberedValue();
                    // Composer.Companion.getEmpty() is the empty marker, so the first composition always creates the
                    // action.
                    if (changed || objRememberedValue == Composer.Companion.getEmpty()) {
                        action = new AuthLaunchAction(this.disabledState, this.context, this.launcher, this.tracker, this.scope, this.blockedState, this.application, this.resultState);
                        composer2.updateRememberedValue(action);
                    } else {
                        action = objRememberedValue;
                    }
                    Function0 onClick = (Function0) action;
                    // The replace group is closed before the button is emitted, so the remembered
                    // slot stays inside its own group and is not mixed with the button's slots.
                    composer2.endReplaceGroup();
                    t0.i5_2.g(onClick, null, false, null, null, null, ComposeLambdaRegistry.lambdaCinemaMode, composer2, 805306368, 510);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    MutableState mutableState = this.disabledState;
                    // Reading both states during composition makes this group recompose when
                    // either one changes, so the card switches between its two branches without
                    // outside help.
                    boolean zBooleanValue = ((Boolean) mutableState.getValue()).booleanValue();
                    Context context = this.context;
                    if (!zBooleanValue && !((Boolean) this.blockedState.getValue()).booleanValue()) {
                        // Each branch opens a replace group with its own key, so switching
                        // branches drops the other branch's remembered action instead of reusing
                        // it.
                        composer3.startReplaceGroup(-1753539623);
                        DropdownComponentsKt.headerText(StringResources_androidKt.stringResource(R.string.push_prompt_card_title, composer3, 0), composer3, 0);
                        String enableText = StringResources_androidKt.stringResource(R.string.push_prompt_card_enable, composer3, 0);
                        composer3.startReplaceGroup(-749294878);
                        // These are the same keys as the kind 0 action. The ScreenTimeLambda also
                        // captures resultState, application and disabledState, but those are again
                        // not keys.
                        boolean changed2 = composer3.changed(context) | composer3.changed(this.launcher) | composer3.changed(this.tracker) | composer3.changed(this.scope) | composer3.changed(this.application);
                        Object objRememberedValue2 = composer3.rememberedValue();
                        if (changed2 || objRememberedValue2 == Composer.Companion.getEmpty()) {
                            ScreenTimeLambda screenTimeLambda = new ScreenTimeLambda(this.context, this.launcher, this.tracker, this.scope, this.resultState, this.application, this.disabledState);
                            composer3.updateRememberedValue(screenTimeLambda);
                            obj3 = screenTimeLambda;
                            composer = composer3;
                        } else {
                            obj3 = objRememberedValue2;
                            composer = composer3;
                        }
                        Function0 onEnable = (Function0) obj3;
                        composer.endReplaceGroup();
                        DropdownComponentsKt.PricingActionButton(enableText, onEnable, composer, 0);
                        composer3.endReplaceGroup();
                    } else {
                        composer3.startReplaceGroup(-1753885800);
                        DropdownComponentsKt.headerText(StringResources_androidKt.stringResource(R.string.push_notifications_disabled_hint, composer3, 0), composer3, 0);
                        String settingsText = StringResources_androidKt.stringResource(R.string.push_notifications_open_settings, composer3, 0);
                        composer3.startReplaceGroup(-749305456);
                        // Only the context keys this action, since OpenNotificationSettingsAction
                        // captures nothing else. Kind 1 selects the notification settings intent
                        // rather than the security settings.
                        boolean changed3 = composer3.changed(context);
                        Object objRememberedValue3 = composer3.rememberedValue();
                        if (changed3 || objRememberedValue3 == Composer.Companion.getEmpty()) {
                            objRememberedValue3 = new OpenNotificationSettingsAction(context, 1);
                            composer3.updateRememberedValue(objRememberedValue3);
                        }
                        Function0 onOpenSettings = (Function0) objRememberedValue3;
                        composer3.endReplaceGroup();
                        DropdownComponentsKt.PricingActionButton(settingsText, onOpenSettings, composer3, 0);
                        composer3.endReplaceGroup();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
