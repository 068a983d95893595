package ru.mibetec.base.model.session

/**
 * Read access to the session token of the signed-in courier.
 */
interface SessionProviderContract {

    /** The current session token, or null when nobody is signed in. */
    fun currentSession(): String?
}
