// Bridge: OffsetClampingConnection (Java) takes the consumed scroll in NestedScrollConnection's post-scroll, whose JVM
// name Java can't override (it is mangled for the Offset value class). This base class hands that call on to its
// afterScroll with each Offset packed in a Long (x in the high 32 bits, y in the low ones, as the class reads them) and
// the source's Int (a value class hashes as its value), and takes the answer back packed the same way.
package app.search

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

abstract class PostScrollConnection : NestedScrollConnection {
    abstract fun afterScroll(consumed: Long, available: Long, source: Int): Long

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
        afterScroll(packed(consumed), packed(available), source.hashCode())
            .let { Offset(Float.fromBits((it ushr 32).toInt()), Float.fromBits(it.toInt())) }
}

private fun packed(offset: Offset): Long = (offset.x.toRawBits().toLong() shl 32) or (offset.y.toRawBits().toLong() and 0xFFFFFFFFL)
