package legacysession

import ru.mibetec.base.model.country.Country
import ru.mibetec.model.courier.local.models.Courier

/** A session found outside a login (the older app's legacy user): DApplication.onSessionStarted starts it. */
interface SessionInfo {
    val country: Country
    val session: String
    val courierProfile: Courier
}
