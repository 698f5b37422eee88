/*
 * Comparator whose ordering depends on kind: kind 0 orders indexed topics by cluster rank, and any
 * other kind orders files newest-modified first.
 */
package app.data;

import java.io.File;
import java.util.Comparator;

public final class ComparatorByKind implements Comparator {

    public final int kind;

    public ComparatorByKind(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 0: {
                kotlin.collections.IndexedValue aItem = (kotlin.collections.IndexedValue) a;
                Topic aTopic = (Topic) aItem.getValue();
                int aRank = aItem.getIndex();
                // The cluster rank is computed from both the topic and its original list index, so
                // equal topics at different positions can rank differently.
                Integer aCluster = TopicClusters.getClusterRank(aTopic, aRank);
                kotlin.collections.IndexedValue bItem = (kotlin.collections.IndexedValue) b;
                Topic bTopic = (Topic) bItem.getValue();
                int bRank = bItem.getIndex();
                // Kotlin's compareValues places a null rank before any non-null rank, and treats
                // two nulls as equal.
                return kotlin.comparisons.ComparisonsKt.compareValues(aCluster, TopicClusters.getClusterRank(bTopic, bRank));
            }
            default:
                // The arguments are swapped so that later timestamps sort first. For example, a
                // modified at 200 and b at 100 gives compareValues(100, 200) < 0, which puts a
                // ahead.
                return kotlin.comparisons.ComparisonsKt.compareValues(
                    ((File) b).lastModified(),
                    ((File) a).lastModified());
        }
    }
}
