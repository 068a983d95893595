/*
 * Response wrapper with a nullable suggestion list, so an absent key yields null.
 */
package ru.mibetec.model.suggestions.remote

import api.BaseResponse
import com.google.gson.annotations.SerializedName

class AddressSuggestionsResponse(
  @SerializedName("suggestions") val suggestions: List<AddressSuggestionDto>?
) : BaseResponse()
