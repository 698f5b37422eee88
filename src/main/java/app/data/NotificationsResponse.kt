package app.data

import kotlinx.serialization.Serializable

/** Notifications of a device: the total unread count and the notification groups. */
@Serializable
data class NotificationsResponse(
  val deviceId: String? = null,
  val totalUnread: Int = 0,
  val groups: List<NotificationGroupModel> = emptyList(),
)
