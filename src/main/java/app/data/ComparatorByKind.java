package app.data;

import java.io.File;
import java.util.Comparator;

/**
 * Kind 0 orders topic pairs by cluster rank; any other kind orders files newest first.
 */
public final class ComparatorByKind implements Comparator {

    public final int kind;

    public ComparatorByKind(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 0: {
                eb.a0_2 aItem = (eb.a0_2) a;
                Topic aTopic = (Topic) aItem.b;
                int aRank = aItem.a;
                Integer aCluster = TopicClusters.getClusterRank(aTopic, aRank);
                eb.a0_2 bItem = (eb.a0_2) b;
                Topic bTopic = (Topic) bItem.b;
                int bRank = bItem.a;
                // The cluster ranks are Integer values and may be null.
                return cd.d_2.f(aCluster, TopicClusters.getClusterRank(bTopic, bRank));
            }
            default:
                // The arguments are swapped on purpose so that later lastModified values sort
                // first.
                return cd.d_2.f(
                    ((File) b).lastModified(),
                    ((File) a).lastModified());
        }
    }
}
