/*
 * Declares the help-instructions GET and the nested shape of its answer: groups, each pairing a
 * section with its instructions, and each instruction carrying an id, a name and a url.
 */
package remote

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Help instructions of one help type, grouped in sections. Built with the tag
 * "HelpInstructionsApi".
 */
interface HelpApi {

    @GET("help-instructions")
    fun get(@Query("type") type: String): Single<HelpResponse>
}

/**
 * groups is null when the field is absent, so a caller needs a null check before iterating.
 */
class HelpResponse(
    @SerializedName("groups") val groups: List<HelpGroupDto>? = null
)

class HelpGroupDto(
    @SerializedName("section") val section: HelpSectionDto? = null,
    @SerializedName("instructions") val instructions: List<HelpInstructionDto>? = null
)

class HelpSectionDto(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null
)

class HelpInstructionDto(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("url") val url: String? = null
)
