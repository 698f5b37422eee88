package app.data

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable

/**
 * latestVersion alone may be absent; the other four fields are required when decoding.
 */
@Serializable(with = AndroidUpdateInfoSerializer::class)
data class AndroidUpdateInfo(
  val channel: String,
  val storeName: String,
  val latestVersion: String? = null,
  val url: String,
  val webUrl: String,
) {
    /**
     * The form AndroidUpdateInfoSerializer builds the info with: bit n of seen1 set when element n
     * was read; all but latestVersion (bit 2) are required.
     */
    constructor(seen1: Int, channel: String?, storeName: String?, latestVersion: String?, url: String?, webUrl: String?) : this(
        if (seen1 and 1 != 0) channel!! else throw MissingFieldException("channel", "com.synerel.bombom.data.AndroidUpdateInfo"),
        if (seen1 and 2 != 0) storeName!! else throw MissingFieldException("storeName", "com.synerel.bombom.data.AndroidUpdateInfo"),
        latestVersion,
        if (seen1 and 8 != 0) url!! else throw MissingFieldException("url", "com.synerel.bombom.data.AndroidUpdateInfo"),
        if (seen1 and 16 != 0) webUrl!! else throw MissingFieldException("webUrl", "com.synerel.bombom.data.AndroidUpdateInfo"),
    )
}
