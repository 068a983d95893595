package application

/** Handed to the object graph: resets the session-bound caches and components of the application. */
fun interface ResetCallback {
    fun reset()
}
