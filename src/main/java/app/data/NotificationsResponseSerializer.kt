/*
 * Notification response using the generated serializer, so missing fields take these constructor
 * defaults.
 */
package app.data

import kotlinx.serialization.Serializable

@Serializable
data class NotificationsResponse(
    val deviceId    : String? = null,
    val totalUnread : Int = 0,
    val groups      : List<NotificationGroup> = emptyList(),
)
