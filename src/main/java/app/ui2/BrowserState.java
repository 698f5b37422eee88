/*
 * Keeps process-wide browser paging state in static fields that any caller can read or write, and
 * reset returns webState, maxCount, items and page to their starting values.
 */
package app.ui2;

import java.util.List;

import app.data.ProfileModel;
import kotlin.collections.CollectionsKt;

public abstract class BrowserState {
    public static ProfileModel webState;
    public static int maxCount = 10;
    public static ProfileModel pendingState;
    public static List items = CollectionsKt.emptyList();
    public static int page = 1;

    public static void reset() {
        webState = null;
        maxCount = 10;
        items = CollectionsKt.emptyList();
        page = 1;
    }
}
