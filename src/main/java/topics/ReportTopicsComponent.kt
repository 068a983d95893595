package topics

import com.zenberel.delivery.model.messages.topic.report.local.ReportTopicListNetworkResource
import reporttopics.ReportTopicApi
import ru.mibetec.base.model.database.DaoProvider
import time.Clock

/**
 * Holds the list of topics a problem report can be filed under, fetched from [ReportTopicApi]
 * and cached in the database.
 */
class ReportTopicsComponent(api: ReportTopicApi, database: DaoProvider, clock: Clock) {
    val topicsResource = ReportTopicListNetworkResource(api, database, clock)
}
