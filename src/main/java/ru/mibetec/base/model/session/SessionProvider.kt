package ru.mibetec.base.model.session

import android.content.SharedPreferences

/**
 * Holds the session token that the API issues at sign-in and renews in its responses; every request sends it
 * (see ApiBuilder). Kept in [preferences] when given, so that a restart keeps the courier signed in.
 */
class SessionProvider @JvmOverloads constructor(
    private val preferences: SharedPreferences? = null
) : SessionProviderContract {

    @Volatile
    var session: String? = preferences?.getString(KEY_SESSION, null)
        set(value) {
            field = value
            preferences?.edit()?.putString(KEY_SESSION, value)?.apply()
        }

    init {
        if (preferences != null) {
            SessionHolder.instance.provider = this
        }
    }

    override fun currentSession(): String? = session

    /** Takes the session that a response carries; an empty or missing one leaves the current session. */
    fun updateSession(session: String?) {
        if (!session.isNullOrEmpty() && session != this.session) {
            this.session = session
        }
    }

    companion object {
        const val KEY_SESSION = "session"
    }
}
