package legacysession

import ru.mibetec.base.model.country.Country
import ru.mibetec.model.courier.local.models.Courier
import ru.mibetec.model.courier.local.models.User

/**
 * The older app's user found through its last session: the server it came from, the user that server
 * answered and the user id of that session. DApplication.onSessionStarted goes on with it.
 */
data class LegacyProfile(
    val baseUrl: String,
    val user: User,
    val userId: String,
) : SessionInfo {
    /** An unknown country code throws: the session cannot be restored without its country. */
    override val country: Country
        get() = Country.findByCode(user.countryCode) ?: throw IllegalStateException("Unknown country ${user.countryCode}")

    override val session: String
        get() = user.session

    override val courierProfile: Courier
        get() = user.courier
}
