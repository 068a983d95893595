/*
 * Gson model for one address suggestion; every field is nullable, so a key missing from the JSON
 * leaves that field null.
 */
package ru.mibetec.model.suggestions.remote

import com.google.gson.annotations.SerializedName

data class AddressSuggestionDto(
  @SerializedName("formatted_address") val fullAddress: String?,
  @SerializedName("street_level_address") val streetLevelAddress: String?,
  @SerializedName("city_level_address") val cityLevelAddress: String?,
  @SerializedName("latitude") val lat: Double?,
  @SerializedName("longitude") val lon: Double?
)
