package sessionrestore

import android.content.SharedPreferences
import ru.mibetec.base.model.session.SessionProvider

/**
 * Keeps a copy of the session in its own preferences (SESSION_STORAGE_PREF, which a data wipe that keeps the
 * A/B-testing preferences leaves behind), and puts it back when the session store has lost it.
 */
class SessionRestorer(
    private val storage: SharedPreferences,
    private val sessionPreferences: SharedPreferences,
    private val sessionProvider: SessionProvider,
) {
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == SessionProvider.KEY_SESSION) save()
    }

    fun isRestoreAvailable(): Boolean =
        sessionProvider.session.isNullOrEmpty() && !storage.getString(KEY_SESSION, null).isNullOrEmpty()

    fun restoreSession() {
        sessionProvider.session = storage.getString(KEY_SESSION, null)
    }

    /** From now on every change of the session is copied into the storage. */
    fun startObserving() {
        save()
        sessionPreferences.registerOnSharedPreferenceChangeListener(listener)
    }

    private fun save() {
        storage.edit().putString(KEY_SESSION, sessionProvider.session).apply()
    }

    companion object {
        const val PREFERENCES = "SESSION_STORAGE_PREF"
        private const val KEY_SESSION = "session"
    }
}
