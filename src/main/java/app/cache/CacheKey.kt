/*
 * Defines a cache key made of a string plus a map of string extras that can travel through a
 * Parcel. writeToParcel writes the key, then the number of extras, then each pair, and CREATOR is
 * the Parcelable hook Android uses to read a key back.
 */
package app.cache

import android.os.Parcel
import android.os.Parcelable
import u8.CacheKeyCreator

data class CacheKey(
    val key: String,
    val extras: Map<String, String>,
) : Parcelable {

    constructor(key: String) : this(key, emptyMap())

    override fun describeContents(): Int = 0

    override fun toString(): String = "Key(key=$key, extras=$extras)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        // The count goes before the pairs so a reader knows how many key and value strings follow.
        // Pairs are written in the map's iteration order.
        dest.writeInt(extras.size)
        extras.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeString(value)
        }
    }

    companion object {

        @JvmField
        val CREATOR = CacheKeyCreator(2)
    }
}
