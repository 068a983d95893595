package timeslotsapi

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.GET

/**
 * Timeslot tags. Built with the tag "TagsApi".
 */
interface TagApi {

    @GET("time-slot-tags")
    fun fetch(): Single<TagsResponse>
}

class TagsResponse(
    @SerializedName("tags") val tags: List<TagDto>? = null
)
