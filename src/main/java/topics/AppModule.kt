package topics

import com.zenberel.delivery.model.messages.topic.message.local.MessageTopicListNetworkResource
import messagetopics.MessageTopicApi
import ru.mibetec.base.model.database.DaoProvider
import time.Clock

/**
 * Holds the list of topics a support message can be filed under, fetched from [MessageTopicApi]
 * and cached in the database.
 */
class AppModule(api: MessageTopicApi, database: DaoProvider, clock: Clock) {
    val messageTopics = MessageTopicListNetworkResource(api, database, clock)
}
