/*
 * Keeps the model state in a state flow and reduces each dispatched message while blocking the
 * caller until the reducer finishes on the runtime's main dispatcher. The resulting commands then
 * run on the default dispatcher. The init block routes the executor's callbacks back into the
 * store, so commands can feed new messages and effects into it. Work registered through
 * cancelOnDetach lives only between attach and detach, and destroy cancels the store and command
 * jobs.
 */
package com.talledor.base.tea

import com.talledor.base.coroutines.mapState
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * - MT runtime should dispatch to mainThread and run on bgThread
 * - Command executor should run on background thread
 */
abstract class Store<ModelState : Any, ViewState, Msg : Any, Cmd, Eff : Any>(
    private val reducer: Reducer<ModelState, Msg, Cmd>,
    private val executor: Executor<Msg, Cmd, Eff>,
    private val stateMapper: Component<ModelState, ViewState>,
    private val runtime: Runtime
) : CoroutineScope {
    /**
     * Lazy, so the abstract initialState is not called from this base constructor but on first use
     * of the states.
     */
    private val states by lazy { MutableStateFlow<ModelState>(initialState()) }
    private val storeJob = SupervisorJob()
    /**
     * Command coroutines get their own supervisor, so a failing command does not cancel its
     * siblings or the store scope.
     */
    private val commandJob = SupervisorJob()
    /**
     * No replay or buffer: an effect emitted while nothing collects is dropped.
     */
    private val effects = MutableSharedFlow<Eff>()

    /**
     * Null whenever detached; each attach replaces it with a fresh job.
     */
    private var attachJob: Job? = null

    private var initialized = false

    private var attached = false

    abstract fun initialState(): ModelState

    override val coroutineContext: CoroutineContext
        get() = runtime.mainDispatcher() + storeJob

    private val attachedContext: CoroutineContext
        get() = coroutineContext + (attachJob ?: error("Cannot get attached context while the store isn't attached"))

    private val commandContext: CoroutineContext
        get() = runtime.defaultDispatcher() + commandJob

    init {
        executor.publishMessage = this::publishMessage
        executor.publishEffect = this::publishEffect
        executor.cancelOnDetach = this::cancelOnDetach
    }

    /**
     * Each access builds a new view-state flow mapped from the model states.
     */
    val viewStates: StateFlow<ViewState>
        get() = states.asStateFlow().mapState { stateMapper.map(it) }

    private fun publishEffect(eff: Eff) {
        // Moves effects coming from background command coroutines onto the store's main-dispatcher
        // scope before they are emitted.
        launch(coroutineContext) { effects.emit(eff) }
    }

    private fun publishMessage(msg: Msg) {
        launch(coroutineContext) { dispatch(msg) }
    }

    /**
     * Tell that coroutine should be detached while components is detached.
     * If job is cancelled, it will automatically send passed message [cancellationMessage] via [dispatch]
     */
    protected fun cancelOnDetach(cancellationMessage: Msg? = null, block: suspend () -> Unit) {
        // Captures the current attach job; if the store is not attached, the block never runs and
        // no cancellation message is sent.
        val job = attachJob
        if (attached && job != null) {
            // The attach job replaces storeJob in this context, so this coroutine is a child of
            // the attach job only; detach cancels it, but destroy alone does not.
            launch(coroutineContext + job) {
                try {
                    block()
                } catch (e: CancellationException) {
                    // The cancellation is swallowed here, and a message goes out only when one was
                    // given.
                    if (cancellationMessage != null) {
                        dispatch(cancellationMessage)
                    }
                }
            }
        }
    }

    /**
     * Runs [block] while the store is attached; detach cancels it.
     */
    protected fun launchInAttachedScope(block: suspend () -> Unit) = cancelOnDetach(null, block)

    fun dispatch(msg: Msg) {
        // the reduction is done synchronously on the calling thread
        val commands = runBlocking {
            // The state is read and written inside the main-dispatcher context, and the commands
            // are handed back to the blocked caller.
            withContext(coroutineContext) {
                val (newState, cmd) = reducer.reduce(msg, states.value)
                // A state flow skips values equal to the current one, so collectors see no update
                // for an unchanged state.
                states.emit(newState)
                cmd
            }
        }
        if (commands.isNotEmpty()) {
            // always try in the background
            launch(commandContext) {
                // Commands run one after another in the set's iteration order, and an exception
                // stops the remaining ones.
                commands.forEach {
                    executor.execute(it)
                }
            }
        }
    }

    open fun onFirstAttach() {

    }

    open fun onAttach() {

    }

    open fun onDestroy() {

    }

    open fun onDetach() {

    }

    fun destroy() {
        // Runs before the jobs are cancelled, so the hook can still use the store's scope.
        onDestroy()
        commandJob.cancel()
        storeJob.cancel()
    }

    fun attach() {
        // onFirstAttach runs once per store instance, before the first onAttach.
        if (!initialized) {
            initialized = true
            onFirstAttach()
        }

        attached = true
        attachJob = SupervisorJob()
        onAttach()
    }

    fun detach() {
        attached = false
        // The job is cancelled before onDetach, so any attached work is already cancelling when
        // the hook runs.
        attachJob?.cancel()
        attachJob = null
        onDetach()
    }

    fun observeEffects(): Flow<Eff> = effects.asSharedFlow()

    /**
     * The main dispatcher backs the store scope and reductions; the default dispatcher backs
     * command execution.
     */
    interface Runtime {
        fun mainDispatcher(): CoroutineDispatcher
        fun defaultDispatcher(): CoroutineDispatcher

        object DefaultRuntime : Runtime {
            private val MAIN = Dispatchers.Main
            private val DEFAULT = Dispatchers.Default

            override fun mainDispatcher(): MainCoroutineDispatcher = MAIN

            override fun defaultDispatcher(): CoroutineDispatcher = DEFAULT
        }
    }
}
