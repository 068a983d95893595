/*
 * Retrofit GET endpoint that sends the search text and region id as query parameters and emits one
 * parsed response.
 */
package ru.mibetec.model.suggestions.remote

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface AddressSuggestionsApi {

  @GET("geo-suggestions")
  fun querySuggestions(
    @Query("address") search: String,
    @Query("region_id") regionId: Int
  ): Single<AddressSuggestionsResponse>
}
