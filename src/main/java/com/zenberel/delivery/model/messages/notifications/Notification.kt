/*
 * Holds one notification's id, text and time as a Serializable value.
 */
package com.zenberel.delivery.model.messages.notifications

import java.io.Serializable
import org.joda.time.DateTime

class Notification(
    val messageId: Long,
    val text: String,
    val dateTime: DateTime,
) : Serializable
