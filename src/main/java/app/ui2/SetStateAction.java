/*
 * Performs one action on a single MutableState, chosen by kind. Kinds 0 to 21 write, flip or use
 * the state and return Unit. Kinds 22 and above read it and return the read value instead, so
 * callers of those kinds get a result back rather than Unit.
 */
package app.ui2;

import android.webkit.WebView;

import java.util.List;
import java.util.Set;

import app.player.NowPlayingBarKt;
import app.player.PlayerFlags;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class SetStateAction implements Function0 {
    public SetStateAction(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        // Kinds 0 to 21 other than 8, 9 and 18 just store a fixed true or false, and only the case
        // itself decides which value that kind writes.
        switch (i) {
            case 0:
                mutableState.setValue(false);
                return unit;
            case 1:
                int initialIndex = ProfileScreens.initialIndex;
                mutableState.setValue(true);
                return unit;
            case 2:
                int initialIndex2 = ProfileScreens.initialIndex;
                mutableState.setValue(true);
                return unit;
            case 3:
                List grantOptions = ScreenTimeUi.GRANT_OPTIONS;
                mutableState.setValue(false);
                return unit;
            case 4:
                List grantOptions2 = ScreenTimeUi.GRANT_OPTIONS;
                mutableState.setValue(true);
                return unit;
            case 5:
                mutableState.setValue(false);
                return unit;
            case 6:
                int zeroValue = ScreenTimeUi2.zeroValue;
                mutableState.setValue(true);
                return unit;
            case 7:
                int zeroValue2 = ScreenTimeUi2.zeroValue;
                mutableState.setValue(false);
                return unit;
            case 8:
                Set interactionEvents = YoutubeAccountUtils.interactionEvents;
                // For kind 8 the state holds a WebView that may be null. It moves forward one page
                // only when the view exists and canGoForward is true; otherwise nothing happens.
                WebView webView = (WebView) mutableState.getValue();
                if (webView != null) {
                    if (!webView.canGoForward()) {
                        webView = null;
                    }
                    if (webView != null) {
                        webView.goForward();
                    }
                }
                return unit;
            case 9:
                // Flips the stored Boolean, e.g. true becomes false; the value must be a non-null
                // Boolean or the unboxing throws NullPointerException.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            case 10:
                mutableState.setValue(true);
                return unit;
            case 11:
                mutableState.setValue(false);
                return unit;
            case 12:
                mutableState.setValue(false);
                return unit;
            case 13:
                mutableState.setValue(false);
                return unit;
            case 14:
                mutableState.setValue(false);
                return unit;
            case 15:
                mutableState.setValue(false);
                return unit;
            case 16:
                mutableState.setValue(false);
                return unit;
            case 17:
                mutableState.setValue(false);
                return unit;
            case 18:
                // Kind 18 writes false through NowPlayingBarKt.setBooleanState2 instead of
                // setValue.
                NowPlayingBarKt.setBooleanState2(mutableState, false);
                return unit;
            case 19:
                mutableState.setValue(true);
                return unit;
            case 20:
                mutableState.setValue(false);
                return unit;
            case 21:
                mutableState.setValue(false);
                return unit;
            case 22:
                // From here on invoke returns a value. Kinds 22, 23, 25 and 27 return
                // NowPlayingBarKt.readBooleanState of the state, and kinds 24, 26 and 28 return
                // the state cast to String.
                return NowPlayingBarKt.readBooleanState(mutableState);
            case 23:
                return NowPlayingBarKt.readBooleanState(mutableState);
            case 24:
                Set russianTimeZones = NowPlayingBarKt.getRussianTimeZones();
                return (String) mutableState.getValue();
            case 25:
                return NowPlayingBarKt.readBooleanState(mutableState);
            case 26:
                Set russianTimeZones2 = NowPlayingBarKt.getRussianTimeZones();
                return (String) mutableState.getValue();
            case 27:
                return NowPlayingBarKt.readBooleanState(mutableState);
            case 28:
                Set russianTimeZones3 = NowPlayingBarKt.getRussianTimeZones();
                return (String) mutableState.getValue();
            default:
                Set russianTimeZones4 = NowPlayingBarKt.getRussianTimeZones();
                // Any kind above 28 returns true only when the state is true and
                // PlayerFlags.shared.flag is false. State true with flag false gives true, state
                // true with flag true gives false, and a false state gives false without reading
                // the flag.
                return Boolean.valueOf(((Boolean) mutableState.getValue()).booleanValue() && !((Boolean) PlayerFlags.shared.flag.getValue()).booleanValue());
        }
    }

    public final int kind;
    public final MutableState state;
}
