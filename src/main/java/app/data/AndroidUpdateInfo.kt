package app.data

import kotlinx.serialization.Serializable

/**
 * latestVersion alone may be absent; the other four fields are required when decoding.
 */
@Serializable
data class AndroidUpdateInfo(
  val channel: String,
  val storeName: String,
  val latestVersion: String? = null,
  val url: String,
  val webUrl: String,
)
