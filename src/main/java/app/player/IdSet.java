/*
 * Holds a list together with a HashSet of the same items, so membership tests need no scan of the
 * list. The set is filled once in the constructor, so items added to the list later do not appear
 * in itemSet.
 */
package app.player;

import java.util.ArrayList;
import java.util.HashSet;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class IdSet {
    public final ArrayList items;
    public final HashSet itemSet;

    public IdSet(String name, ArrayList items) {
        this.items = items;
        HashSet set = new HashSet<>(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(items, 12)));
        CollectionsKt.toCollection(items, set);
        this.itemSet = set;
    }
}
