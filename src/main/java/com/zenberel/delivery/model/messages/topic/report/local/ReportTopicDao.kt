/*
 * Storage operations for cached report topics: wholesale clear, bulk insert and full read.
 */
package com.zenberel.delivery.model.messages.topic.report.local

interface ReportTopicDao {
    public fun clear()

    public fun insert(topics: List<ReportTopic>)

    public fun getAll(): List<ReportTopic>
}
