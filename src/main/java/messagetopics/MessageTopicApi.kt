/*
 * Retrofit service with one GET of message-topics that emits, as a Single, the topics Gson reads
 * from the "topics" field.
 */
package messagetopics

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.GET

interface MessageTopicApi {

    @GET("message-topics")
    fun queryMessageTopics(): Single<MessageTopicsResponse>
}

class MessageTopicsResponse(
    @SerializedName("topics") val topics: List<MessageTopicDto>
)
