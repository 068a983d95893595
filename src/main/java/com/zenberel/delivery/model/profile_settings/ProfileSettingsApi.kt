/*
 * Declares the Retrofit endpoint that posts edited courier profile fields as a map and emits the
 * updated courier as a Single.
 */
package com.zenberel.delivery.model.profile_settings

import io.reactivex.Single
import api.BaseApi
import retrofit2.http.Body
import retrofit2.http.POST
import ru.mibetec.model.courier.local.models.CourierWithRelations

interface ProfileSettingsApi : BaseApi {
    @POST("edit-courier-profile")
    fun editCourierProfile(@Body body: Map<String, @JvmSuppressWildcards Any>): Single<CourierWithRelations>
}
