package resources

/**
 * Owns the dependency scope of the signed-out part of the app, so that it can be rebuilt when
 * the country or the language changes.
 */
interface DependenciesScopeHandler {
    fun createScope()

    /** Clears the state that the scope holds and keeps the scope. */
    fun resetScope()

    fun destroy()
}
