/*
 * Storage operations for cached message topics: wholesale clear, bulk insert and full read.
 */
package com.zenberel.delivery.model.messages.topic.message.local

interface MessageTopicDao {
    public fun clear()

    public fun insert(topics: List<MessageTopic>)

    public fun getAll(): List<MessageTopic>
}
