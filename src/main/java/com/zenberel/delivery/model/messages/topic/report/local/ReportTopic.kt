/*
 * Local report topic model, whose DTO constructor throws NullPointerException if id or name is
 * null.
 */
package com.zenberel.delivery.model.messages.topic.report.local

import reporttopics.ReportTopicDto

class ReportTopic(
    val id: Long,
    val name: String
) {
    constructor(dto: ReportTopicDto) : this(dto.id!!, dto.name!!)
}
