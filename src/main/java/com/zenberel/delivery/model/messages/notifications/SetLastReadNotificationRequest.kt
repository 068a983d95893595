package com.zenberel.delivery.model.messages.notifications

import com.google.gson.annotations.SerializedName

/**
 * Body of POST "set-last-read-notification": the last notification the courier has seen.
 */
class SetLastReadNotificationRequest(
    @SerializedName("message_id") val messageId: Long
)
