package resources

/** Handed to the object graph: lets it ask the application to refresh, re-inject after a session change, or release. */
interface AppLifecycleListener {
    fun onRefresh()
    fun onSessionChanged()
    fun destroy()
}
