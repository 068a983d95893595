/*
 * Keeps a local copy of the message topic list by plugging fetch and storage into
 * RoomNetworkResource. fetchRemote unwraps the topics from the API response, and saveResponse
 * replaces every stored topic with the converted DTOs. getCachedData reads the stored topics back.
 * The base class also receives the clock, the database and a 15-minute update period.
 */
package com.zenberel.delivery.model.messages.topic.message.local

import time.Clock
import io.reactivex.Single
import messagetopics.MessageTopicApi
import messagetopics.MessageTopicDto
import org.joda.time.Period
import ru.mibetec.base.model.database.DaoProvider
import ru.mibetec.base.model.network_resource.RoomNetworkResource

class MessageTopicListNetworkResource(
    private val api: MessageTopicApi, private val database: DaoProvider, clock: Clock
) :
    RoomNetworkResource<List<MessageTopicDto>, List<MessageTopic>>(clock, database, "single") {
    private val period: Period = Period.minutes(15)
    private val topicDao: MessageTopicDao = database.getDao(MessageTopicDao::class.java)

    override fun fetchRemote(): Single<List<MessageTopicDto>> {
        return api.queryMessageTopics().map { response -> response.topics }
    }

    override fun getUpdatePeriod(): Period {
        return period
    }

    override fun saveResponse(response: List<MessageTopicDto>) {
        database.runInTransaction {
            topicDao.clear()
            // Mapping runs after clear, so a DTO with a null field throws from inside the
            // transaction block.
            topicDao.insert(response.map { MessageTopic(it) })
        }
    }

    override fun getCachedData(): List<MessageTopic> {
        return topicDao.getAll()
    }
}
