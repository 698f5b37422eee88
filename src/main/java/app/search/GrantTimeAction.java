/*
 * Serves two roles through one set of eight Object slots, fixed by which constructor ran. Built
 * for mode 0, invoking it with a Composer renders SearchComponents.suggestionsPanel from a stored
 * list, query, callbacks and modifier. Built for mode 1, invoking it with a minute count and a
 * rest-of-day flag grants extra screen time in preferences, logs an event, clears two UI flags,
 * recomputes a fade fraction and may unmute the current web view. Field names match neither role,
 * so each branch casts the slots back to what its constructor stored.
 */
package app.search;

import android.content.SharedPreferences;
import android.webkit.WebView;

import java.util.List;

import app.cast2.CastSessionManager2;
import app.data.EventTracker;
import app.data.PrefsStore;

import kotlin.Pair;
import kotlin.Unit;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.collections.MapsKt;

public final class GrantTimeAction implements Function2 {
    public final Object first;
    public final Object prefsKey;
    public final Object webViews;
    public final Object firstState;
    public final Object secondState;
    public final Object webViewHolder;
    public final Object seventh;
    public final Object navigator;
    public final int mode;

    /**
     * Mode 0 constructor: the slots take the suggestionsPanel arguments in call order, and the
     * trailing int is not stored.
     */
    public GrantTimeAction(List first, String prefsKey, Function1 webViews, Function1 firstState, Function1 secondState, Modifier webViewHolder, List seventh, Function1 navigator, int i) {
        mode = 0;
        this.first = first;
        this.prefsKey = prefsKey;
        this.webViews = webViews;
        this.firstState = firstState;
        this.secondState = secondState;
        this.webViewHolder = webViewHolder;
        this.seventh = seventh;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                List list = (List) this.first;
                String str = (String) this.prefsKey;
                Function1 firstCallback = (Function1) this.webViews;
                Function1 secondCallback = (Function1) this.firstState;
                Function1 thirdCallback = (Function1) this.secondState;
                Modifier modifier = (Modifier) this.webViewHolder;
                List extraList = (List) this.seventh;
                Function1 fourthCallback = (Function1) this.navigator;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                SearchComponents.suggestionsPanel(list, str, firstCallback, secondCallback, thirdCallback, modifier, extraList, fourthCallback, composer, RecomposeScopeImplKt.updateChangedFlags(385));
                return Unit.INSTANCE;
            default:
                PrefsStore prefsStore = (PrefsStore) this.first;
                SharedPreferences sharedPreferences = prefsStore.getPrefs();
                EventTracker eventTracker = (EventTracker) this.seventh;
                CastSessionManager2 castSessionManager = (CastSessionManager2) this.prefsKey;
                WebView[] webViewArr = (WebView[]) this.webViews;
                MutableState firstFlag = (MutableState) this.firstState;
                MutableState secondFlag = (MutableState) this.secondState;
                MutableFloatState watchFraction = (MutableFloatState) this.navigator;
                MutableIntState webViewIndex = (MutableIntState) this.webViewHolder;
                // Both arguments must be non-null, an Integer and a Boolean, or unboxing throws
                // before anything is written.
                int grantMinutes = (Integer) obj;
                boolean restOfDay = (Boolean) obj2;
                // Rest of day takes precedence: it sets the override flag and leaves the cap and
                // bonus keys alone, though grantMinutes is still reported below.
                if (restOfDay) {
                    sharedPreferences.edit().putBoolean(prefsStore.getScreenTimeOverrideKey(), true).apply();
                    prefsStore.refreshScreenFade();
                } else if (grantMinutes > 0) {
                    // Raise the cap to the larger of the daily limit and the time already watched, plus the grant.
                    Integer dailyLimitSeconds = prefsStore.getDailyLimitSeconds();
                    // Example: a limit of 3600 s, 4000 s already watched and a 15 minute grant
                    // give max(3600, 4000) + 900 = 4900 s. With no limit stored, the limit counts
                    // as 0.
                    int max = Math.max(dailyLimitSeconds != null ? dailyLimitSeconds.intValue() : 0, sharedPreferences.getInt(prefsStore.getWatchedSecondsKey(), 0)) + (grantMinutes * 60);
                    // One editor writes the new cap, adds the minutes to the stored bonus total
                    // and removes the goodbye-acknowledged key, then apply() saves the changes
                    // asynchronously. A grant of zero or less without rest of day writes nothing.
                    sharedPreferences.edit().putInt(prefsStore.getGrantedCapKeyToday(), max).putInt(prefsStore.getBonusMinutesKey(), sharedPreferences.getInt(prefsStore.getBonusMinutesKey(), 0) + grantMinutes).remove(prefsStore.getGoodbyeAcknowledgedKey()).apply();
                    prefsStore.refreshScreenFade();
                }
                // Sent on every call, including grants that changed nothing, with both values as
                // strings.
                eventTracker.trackEvent("screen_time_override_granted", MapsKt.mapOf(new Pair[] {new Pair("grantMinutes", String.valueOf(grantMinutes)), new Pair("restOfDay", String.valueOf(restOfDay))}));
                // Both flags are cleared and the fade fraction is recomputed through
                // screenTimeFade(0) only after any refreshScreenFade above has run.
                firstFlag.setValue(Boolean.FALSE);
                secondFlag.setValue(Boolean.FALSE);
                watchFraction.setFloatValue(prefsStore.screenTimeFade(0));
                // Unmuting is skipped while a cast session is active. Otherwise the web view at
                // the stored index runs a script that unmutes its player only if that object and
                // method exist. The index must lie inside the array, and an empty slot is skipped.
                if (!(Boolean) castSessionManager.getSessionActiveFlow().getValue()) {
                    WebView webView = webViewArr[webViewIndex.getIntValue()];
                    if (webView != null) {
                        webView.evaluateJavascript("if (window.youtubePlayer && youtubePlayer.unMute) youtubePlayer.unMute();", null);
                    }
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Mode 1 constructor: here the slots hold other types. For example, prefsKey holds the cast
     * manager, navigator holds the fade fraction and webViewHolder holds the index.
     */
    public GrantTimeAction(PrefsStore prefsStore, EventTracker eventTracker, CastSessionManager2 castSessionManager, WebView[] webViewArr, MutableState firstFlag, MutableState secondFlag, MutableFloatState watchFraction, MutableIntState webViewIndex) {
        mode = 1;
        this.first = prefsStore;
        this.seventh = eventTracker;
        this.prefsKey = castSessionManager;
        this.webViews = webViewArr;
        this.firstState = firstFlag;
        this.secondState = secondFlag;
        this.navigator = watchFraction;
        this.webViewHolder = webViewIndex;
    }
}
