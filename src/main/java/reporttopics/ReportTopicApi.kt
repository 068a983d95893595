/*
 * Loads the report topics in one GET, each a ReportTopicDto holding an id and a name.
 */
package reporttopics

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.GET

interface ReportTopicApi {

    @GET("report-topics")
    fun queryReportTopics(): Single<ReportTopicsResponse>
}

class ReportTopicsResponse(
    @SerializedName("topics") val topics: List<ReportTopicDto>
)
