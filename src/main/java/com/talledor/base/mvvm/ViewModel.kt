/*
 * Serves as a base for view models that keep a state flow and an effect flow and run coroutines on
 * the main dispatcher. The first `attach` calls `onCreate`. Each `attach` makes a child job of the
 * scope job, and `detach` cancels that child job. `destroy` cancels the whole scope, which also
 * cancels any attached work.
 */
package com.talledor.base.mvvm

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

abstract class ViewModel<ViewState: Any, Eff: Any> : CoroutineScope {

    private var initialized = false
    private var attached = false
    private var job: Job? = null
    private var attachedContext: CoroutineContext? = null
    private val effects = MutableSharedFlow<Eff>()
    /**
     * Lazy, so the abstract `getInitialState` is first called on use rather than during base-class
     * construction.
     */
    private val _states by lazy { MutableStateFlow(getInitialState()) }
    private val scopeContext = Job() + Dispatchers.Main.immediate

    override val coroutineContext: CoroutineContext
        get() = scopeContext

    protected val state get() = _states.value

    val stateFlow: StateFlow<ViewState>
        get() = _states.asStateFlow()

    val eff get() = effects.asSharedFlow()

    abstract fun getInitialState(): ViewState

    protected open fun onCreate() {}

    protected open fun onAttach() {}

    protected open fun onDetach() {}

    protected open fun onDestroy() {}

    // Emits the effect from this scope without blocking the caller.
    protected fun publishEffect(effect: Eff) {
        // The flow has no replay or buffer, so this suspends until collectors take the effect;
        // with no collectors it is dropped.
        launch { effects.emit(effect) }
    }

    // Blocks the caller until the state has been emitted.
    protected fun publishState(state: ViewState) {
        runBlocking {
            // After `destroy` the scope job is cancelled, so this throws `CancellationException`.
            withContext(coroutineContext) { _states.emit(state) }
        }
    }

    protected fun cancelOnDestroy(block: suspend () -> Unit) {
        launch(coroutineContext) { block() }
    }

    protected fun cancelOnDetach(block: suspend () -> Unit) {
        // Throws `IllegalStateException` before the first `attach` or after `detach`.
        val context = checkNotNull(attachedContext) { "Scope is not currently attached" }
        launch(context) { block() }
    }

    fun destroy() {
        onDestroy()
        cancel()
    }

    fun attach() {
        // `onCreate` runs only on the first attach.
        if (!initialized) {
            initialized = true
            onCreate()
        }
        attached = true
        // As a child of the scope job, this job is also cancelled by `destroy`.
        job = Job(coroutineContext[Job])
        attachedContext = coroutineContext + job!!
        onAttach()
    }

    fun detach() {
        attached = false
        job?.cancel()
        attachedContext = null
        job = null
        onDetach()
    }

}
