/*
 * Gson shape of the locales answer; a missing list stays null.
 */
package locales

import com.google.gson.annotations.SerializedName

class LocalesResponse(
    @SerializedName("locales") val locales: List<ServerLocaleDto>? = null
)
