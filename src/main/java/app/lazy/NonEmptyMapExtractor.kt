/*
 * A shared saver step that turns a MapSource into a map and reports an empty map as null.
 */
package app.lazy

import kotlin.jvm.internal.Lambda
import saveable.SaveScope

class NonEmptyMapExtractor(arity: Int) : Lambda<Map<*, *>?>(arity), (SaveScope, MapSource) -> Map<*, *>? {
    override fun invoke(map: SaveScope, source: MapSource): Map<*, *>? {
        val value: Map<*, *> = source.toMap()
        // The SaveScope argument is not used; only the source decides the result.
        return if (value.isEmpty()) null else value
    }

    companion object {
        @JvmField
        val INSTANCE = NonEmptyMapExtractor(2)
    }
}
