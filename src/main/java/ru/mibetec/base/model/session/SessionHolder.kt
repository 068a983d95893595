package ru.mibetec.base.model.session

/**
 * The app's session for code that the object graph does not reach (the image loader). It follows the
 * persistent [SessionProvider], the one that keeps the session in preferences.
 */
class SessionHolder private constructor() {

    @Volatile
    internal var provider: SessionProviderContract? = null

    val token: String?
        get() = provider?.currentSession()

    companion object {
        @JvmStatic
        val instance = SessionHolder()
    }
}
