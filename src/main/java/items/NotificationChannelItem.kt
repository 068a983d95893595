package items

import com.zenberel.delivery.notifications.display.AppNotificationChannel
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/** One notification channel row of the developer menu's test notification screen. */
data class NotificationChannelItem(val channel: AppNotificationChannel) : ViewTypedAdapter()
