package app.player;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Keeps the list order and also builds a set for membership checks. Duplicate ids stay in items
 * but appear once in itemSet.
 */
public final class IdSet {
    public final ArrayList items;
    public final HashSet itemSet;

    public IdSet(String name, ArrayList items) {
        this.items = items;
        // The capacity is sized from the item count so the set does not rehash while it is being
        // filled.
        HashSet set = new HashSet<>(eb.e0_2.Z(eb.q_2.S(items, 12)));
        eb.o_2.y0(items, set);
        this.itemSet = set;
    }
}
