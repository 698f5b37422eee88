/*
 * Static wrappers that pass their arguments straight to Android platform calls and return the
 * platform result. They cover accessibility nodes, velocity tracking, fling limits, media routes
 * and back events. One builder also turns a block of route items into a RouteListingPreference.
 * BackEventSnapshot reads its four fields through the back-event getters here.
 */
package compat.core;

import android.graphics.Rect;
import android.media.MediaRoute2Info;
import android.media.MediaRouter2;
import android.media.RouteListingPreference;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityNodeInfo;
import android.window.BackEvent;

import routing.AnimateFlingContinuation;
import routing.AnimateFlingBlock;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class PlatformWrappers {
    public static AccessibilityNodeInfo.AccessibilityAction getScrollInDirectionAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }

    /**
     * The int argument picks the motion axis whose velocity is returned.
     */
    public static float getAxisVelocity(VelocityTracker tracker, int i) {
        return tracker.getAxisVelocity(i);
    }

    /**
     * The node writes its bounds into the given rect, so the caller supplies that rect and reads
     * it back.
     */
    public static void getBoundsInWindow(AccessibilityNodeInfo info, Rect rect) {
        info.getBoundsInWindow(rect);
    }

    public static CharSequence getContainerTitle(AccessibilityNodeInfo info) {
        return info.getContainerTitle();
    }

    public static Set getDeduplicationIds(MediaRoute2Info info) {
        return info.getDeduplicationIds();
    }

    /**
     * The three ints go to getScaledMaximumFlingVelocity in order: input device id, axis and
     * source.
     */
    public static int getMaxFlingVelocity(ViewConfiguration configuration, int i, int j, int k) {
        return configuration.getScaledMaximumFlingVelocity(i, j, k);
    }

    /**
     * The arguments follow the same order as the maximum-velocity wrapper above.
     */
    public static int getMinFlingVelocity(ViewConfiguration configuration, int i, int j, int k) {
        return configuration.getScaledMinimumFlingVelocity(i, j, k);
    }

    public static int getRouteType(MediaRoute2Info info) {
        return info.getType();
    }

    public static boolean isDataSensitive(AccessibilityNodeInfo info) {
        return info.isAccessibilityDataSensitive();
    }

    public static float getProgress(BackEvent event) {
        return event.getProgress();
    }

    public static void setRouteListingPreference(MediaRouter2 router, RouteListingPreference routeListingPreference) {
        router.setRouteListingPreference(routeListingPreference);
    }

    public static int getSwipeEdge(BackEvent event) {
        return event.getSwipeEdge();
    }

public static RouteListingPreference buildRouteListingPreference(AnimateFlingBlock block) {
    ArrayList<RouteListingPreference.Item> newItems = new ArrayList<>();
    // The items list is cast without a check, so any element of another type throws
    // ClassCastException. An empty list yields a preference with no items.
    for (AnimateFlingContinuation item : (List<AnimateFlingContinuation>) block.items) {
        // Each item takes only its id and selection behavior from the source. Flags and subtext
        // are zero and the custom message is null.
        RouteListingPreference.Item newItem = new RouteListingPreference.Item.Builder(item.id)
                .setFlags(0)
                .setSubText(0)
                .setCustomSubtextMessage(null)
                .setSelectionBehavior(item.selectionBehavior)
                .build();
        newItems.add(newItem);
    }

    return new RouteListingPreference.Builder()
            .setItems(newItems)
            .setLinkedItemComponentName(null)
            .setUseSystemOrdering(block.useSystemOrdering)
            .build();
}
    /**
     * Returns the x position of the touch in the back event.
     */
    public static float getTouchX(BackEvent event) {return event.getTouchX();
    }

    /**
     * Returns the y position of the touch in the back event.
     */
    public static float getTouchY(BackEvent event) {return event.getTouchY();

    }
}
