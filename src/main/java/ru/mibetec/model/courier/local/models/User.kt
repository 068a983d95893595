package ru.mibetec.model.courier.local.models

import com.google.gson.annotations.SerializedName

/**
 * The user of an older app's session, as that session's server answers "user": the session to go on
 * with, the user's country code and courier profile.
 */
data class User(
    @SerializedName("user_id") val userId: String,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("session") val session: String,
    @SerializedName("country") val countryCode: String,
    @SerializedName("courier_profile") val courier: Courier,
)
