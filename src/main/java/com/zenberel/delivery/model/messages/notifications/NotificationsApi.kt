package com.zenberel.delivery.model.messages.notifications

import dn.l_2
import om.a_2
import om.f_2
import om.o_2
import om.t_2
import retrofit2.Call

interface NotificationsApi : l_2 {
    /**
     * Fetches one page of notifications; NotificationsList asks for 20 per page.
     */
    @f_2("notifications")
    fun notifications(
        @t_2("page") page: Int,
        @t_2("page_size") count: Int,
    ): Call<NotificationsRes>

    @o_2("set-last-read-notification")
    fun setLastReadNotification(
        @a_2 req: SetLastReadNotificationRequest,
    ): mj.a_2
}
