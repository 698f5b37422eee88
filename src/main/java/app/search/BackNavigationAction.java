/*
 * Back-press callback whose behaviour depends on mode. Modes 0 to 3 set a boolean state to false
 * and then run the action. Mode 4 runs the action only while that boolean state is false. Any
 * other mode treats the state as holding a WebView: it goes back in the page history when it can,
 * and otherwise runs the action.
 */
package app.search;

import android.webkit.WebView;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class BackNavigationAction implements Function0 {
    public final Function0 action;
    public final MutableState state;
    public final int mode;

    public BackNavigationAction(Function0 action, MutableState state, int mode) {
        this.mode = mode;
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Modes 0 to 3 behave the same. Each clears the flag before running the action, so the
        // action already sees it as false.
        switch (mode) {
            case 0:
                state.setValue(Boolean.FALSE);
                action.invoke();
                return unit;
            case 1:
                state.setValue(Boolean.FALSE);
                action.invoke();
                return unit;
            case 2:
                state.setValue(Boolean.FALSE);
                action.invoke();
                return unit;
            case 3:
                state.setValue(Boolean.FALSE);
                action.invoke();
                return unit;
            case 4:
                // The state must hold a non-null Boolean here, or the unboxing throws before the
                // action can run.
                if (!(Boolean) state.getValue()) {
                    action.invoke();
                }
                return unit;
            default:
                // Navigate back inside the web view first, otherwise leave the screen.
                WebView webView = (WebView) state.getValue();
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    action.invoke();
                }
                return unit;
        }
    }
}
