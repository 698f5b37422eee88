/*
 * Request body naming a device and an optional group key, encoded by
 * NotificationsMarkReadRequestSerializer.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable(with = NotificationsMarkReadRequestSerializer::class)
data class NotificationsMarkReadRequest(
    val deviceId: String,
    val groupKey: String? = null
)
