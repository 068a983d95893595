package ru.mibetec.base.model.session

/**
 * Starts and ends the courier's session on the [SessionProvider].
 */
class SessionManager(private val sessionProvider: SessionProvider) {

    fun startSession(session: String?) {
        sessionProvider.session = session
    }

    fun reset() {
        sessionProvider.session = null
    }
}
