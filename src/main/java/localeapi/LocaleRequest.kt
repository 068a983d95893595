/*
 * Gson body of change-locale, carrying the locale code the courier chose.
 */
package localeapi

import com.google.gson.annotations.SerializedName

data class LocaleRequest(
    @SerializedName("locale") val locale: String
)
