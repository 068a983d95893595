package ru.mibetec.base.model.session

import ru.mibetec.base.model.country.Country

/**
 * The last session that the older app of [country] kept: the server it used and its user id.
 */
data class LegacySession(
    val baseUrl: String,
    val userId: String,
    val country: Country,
)
