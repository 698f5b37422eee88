/*
 * Checks the current profile count against an entitlement limit and picks one of two callbacks.
 * Under the limit, or when no limit is known, it resets the shared static BrowserState, stores the
 * profile list and a page one past the highest profile ordinal, and runs the proceed callback. At
 * or over the limit, it runs the limit-reached callback instead. Both modes run the same steps.
 */
package app.search;

import java.util.Iterator;
import java.util.List;

import app.data.EntitlementFeatures;
import app.data.EntitlementResponse;
import app.data.ProfileModel;
import app.ui2.BrowserState;

import kotlin.Unit;

import androidx.compose.ui.graphics.Brush;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.State;

public final class LimitCheckAction implements Function0 {
    public final List entries;
    /**
     * Despite its name, this runs only when the limit is reached. fallbackAction is the callback
     * run when there is room.
     */
    public final Function0 action;
    public final Function0 fallbackAction;
    public final State limitState;
    public final int mode;

    public LimitCheckAction(List entries, Function0 action, Function0 fallbackAction, State limitState, int mode) {
        this.mode = mode;
        this.entries = entries;
        this.action = action;
        this.fallbackAction = fallbackAction;
        this.limitState = limitState;
    }

    @Override
    public final Object invoke() {
        Integer maxProfiles;
        int lastOrdinal = 0;
        Unit unit = Unit.INSTANCE;
        State state = limitState;
        Function0 proceed = fallbackAction;
        Function0 limitReached = action;
        List list = entries;
        switch (mode) {
            case 0:
                EntitlementFeatures entitlementFeatures = null;
                Brush avatarGradient = ProfileComposablesKt.avatarGradient;
                EntitlementResponse entitlementResponse = (EntitlementResponse) state.getValue();
                int size = list.size();
                // Features are read only when that check passes and the response is non-null.
                // Otherwise features stay null and no limit is applied.
                if (io.sentry.config.a_2.f0(entitlementResponse) && entitlementResponse != null) {
                    entitlementFeatures = entitlementResponse.getFeatures();
                }
                // Below the profile limit: prepare the browser with the next free ordinal.
                if (entitlementFeatures == null || (maxProfiles = entitlementFeatures.getMaxProfiles()) == null || size < maxProfiles.intValue()) {
                    // reset runs before items and page are assigned, so these two fields end up
                    // holding the values written here.
                    BrowserState.reset();
                    BrowserState.items = list;
                    // Example: ordinals 1, 3 and 2 give highest 3 and page 4. An empty list leaves
                    // highest null, so lastOrdinal stays 0 and the page is 1. With more than one
                    // profile, a null ordinal makes compareTo throw.
                    Iterator iterator = list.iterator();
                    Integer highest = null;
                    if (iterator.hasNext()) {
                        highest = ((ProfileModel) iterator.next()).getOrdinal();
                        while (iterator.hasNext()) {
                            Integer candidate = ((ProfileModel) iterator.next()).getOrdinal();
                            if (highest.compareTo(candidate) < 0) {
                                highest = candidate;
                            }
                        }
                    }
                    if (highest != null) {
                        lastOrdinal = highest.intValue();
                    }
                    BrowserState.page = lastOrdinal + 1;
                    proceed.invoke();
                } else {
                    limitReached.invoke();
                }
                return unit;
            // Repeats mode 0 step for step under different local names.
            default:
                EntitlementResponse response = (EntitlementResponse) state.getValue();
                int count = list.size();
                EntitlementFeatures features = null;
                if (io.sentry.config.a_2.f0(response) && response != null) {
                    features = response.getFeatures();
                }
                if (features == null || (maxProfiles = features.getMaxProfiles()) == null || count < maxProfiles.intValue()) {
                    BrowserState.reset();
                    BrowserState.items = list;
                    Iterator profileIterator = list.iterator();
                    Integer maxOrdinal = null;
                    if (profileIterator.hasNext()) {
                        maxOrdinal = ((ProfileModel) profileIterator.next()).getOrdinal();
                        while (profileIterator.hasNext()) {
                            Integer ordinal = ((ProfileModel) profileIterator.next()).getOrdinal();
                            if (maxOrdinal.compareTo(ordinal) < 0) {
                                maxOrdinal = ordinal;
                            }
                        }
                    }
                    if (maxOrdinal != null) {
                        lastOrdinal = maxOrdinal.intValue();
                    }
                    BrowserState.page = lastOrdinal + 1;
                    proceed.invoke();
                } else {
                    limitReached.invoke();
                }
                return unit;
        }
    }
}
