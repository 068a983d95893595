/*
 * Local message topic model, whose DTO constructor throws NullPointerException if id,
 * isOrderRelated or name is null.
 */
package com.zenberel.delivery.model.messages.topic.message.local

import messagetopics.MessageTopicDto

class MessageTopic(
    val id: Long,
    val isOrderRelated: Boolean,
    val name: String
) {
    constructor(dto: MessageTopicDto) : this(dto.id!!, dto.isOrderRelated!!, dto.name!!)
}
