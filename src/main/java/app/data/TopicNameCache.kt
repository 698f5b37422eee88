/*
 * Keeps a process-wide map, shared across threads, from slot kind and cluster label to a topic
 * display name. storeTopicNames fills it and lookupTopicName reads it.
 */
package app.data

object TopicNameCache {
    /** key = "slotKind|clusterLabel", value = shortName ?: name */
    private val cache = java.util.concurrent.ConcurrentHashMap<String, String>()

    /**
     * Skips blank slot kinds, and topics with no label or no non-blank name. A later store
     * overwrites the same key. For example, label "c3" with shortName " " and name "Cats" stores
     * "Cats".
     */
    fun storeTopicNames(slotKind: String?, topics: List<Topic>) {
        if (slotKind.isNullOrBlank()) return
        for (topic in topics) {
            val label = topic.clusterLabel
            if (label == null || label.isBlank()) continue
            var displayName = topic.shortName
            if (displayName != null && displayName.isBlank()) displayName = null
            if (displayName == null) {
                displayName = topic.name
                if (displayName == null || displayName.isBlank()) continue
            }
            cache["$slotKind|$label"] = displayName
        }
    }

    /**
     * A null or blank label returns null without reading the map.
     */
    fun lookupTopicName(clusterLabel: String?, slotKind: String?): String? {
        if (clusterLabel == null) return null
        var normalizedLabel: String? = clusterLabel
        if (clusterLabel.isBlank()) normalizedLabel = null
        if (normalizedLabel == null) return null
        return cache["$slotKind|$normalizedLabel"]
    }
}
