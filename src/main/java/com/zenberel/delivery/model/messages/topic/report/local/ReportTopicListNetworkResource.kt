/*
 * Keeps a local copy of the report topic list by plugging fetch and storage into
 * RoomNetworkResource. fetchRemote unwraps the topics from the API response, and saveResponse
 * replaces every stored topic with the converted DTOs. getCachedData reads the stored topics back.
 * The base class also receives the clock, the database and a 15-minute update period.
 */
package com.zenberel.delivery.model.messages.topic.report.local

import time.Clock
import io.reactivex.Single
import reporttopics.ReportTopicApi
import reporttopics.ReportTopicDto
import org.joda.time.Period
import ru.mibetec.base.model.database.DaoProvider
import ru.mibetec.base.model.network_resource.RoomNetworkResource

class ReportTopicListNetworkResource(
    private val api: ReportTopicApi,
    private val database: DaoProvider,
    clock: Clock
) :
    RoomNetworkResource<List<ReportTopicDto>, List<ReportTopic>>(clock, database, "single") {
    private val period: Period = Period.minutes(15)
    private val reportTopicDao: ReportTopicDao = database.getDao(ReportTopicDao::class.java)

    override fun fetchRemote(): Single<List<ReportTopicDto>> {
        return api.queryReportTopics().map { response -> response.topics }
    }

    override fun getUpdatePeriod(): Period {
        return period
    }

    override fun saveResponse(response: List<ReportTopicDto>) {
        // Clear and insert share one transaction block, so the stored list is replaced as a whole
        // rather than merged. A null DTO field throws during mapping, after clear has run.
        database.runInTransaction {
            reportTopicDao.clear()
            reportTopicDao.insert(response.map { ReportTopic(it) })
        }
    }

    override fun getCachedData(): List<ReportTopic> {
        return reportTopicDao.getAll()
    }
}
