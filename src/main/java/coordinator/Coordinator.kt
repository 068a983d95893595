package coordinator

/**
 * The flow that hosts a child screen: the child goes back through it and asks it to finish the
 * flow when its work is done.
 */
interface Coordinator {

    fun onBackPressed()

    /** Finishes the flow; with [finishImmediately] set, the flow waits for an explicit close. */
    fun scheduleFinish(finishImmediately: Boolean)
}
