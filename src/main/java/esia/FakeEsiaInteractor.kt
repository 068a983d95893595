package esia

import app.abtest.AbTestProvider
import javax.inject.Inject
import ru.mibetec.base.logging.Log

/**
 * The "sign in with ESIA" button of the phone screen is a fake-door test: the button is shown
 * while the remote experiment enables it, and a login only records that it was asked for.
 */
class FakeEsiaInteractor @Inject constructor(
    private val abTestProvider: AbTestProvider
) {
    /** True once the user asked to log in with ESIA in this run of the app. */
    var isLoginRequested: Boolean = false
        private set

    fun isAvailable(): Boolean = abTestProvider.isFakeEsiaEnabled

    fun login() {
        isLoginRequested = true
        Log.logInfo("Fake ESIA login requested")
    }
}
