package app.data

/** The order in which topics are shown: the genre lists sort topics by [getClusterRank] (ComparatorByKind kind 0). */
object TopicClusters {
    /**
     * The rank of [topic]'s cluster: the number its cluster label ends in ("cluster 22" ranks 22), else [index], the
     * topic's place in the server's list.
     */
    @JvmStatic
    fun getClusterRank(topic: Topic, index: Int): Int? =
        topic.clusterLabel?.takeLastWhile { it.isDigit() }?.toIntOrNull() ?: index
}
