package ru.mibetec.base.ui.base

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.talledor.base.tea.Store
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Base of the TEA screens: the injected [store] is attached while the fragment is started, its
 * effects go to [handleEffect] meanwhile, and it is destroyed with the fragment.
 */
abstract class BaseTeaFragment<S : Store<*, *, *, *, E>, E : Any> : BaseFragment() {

    @Inject
    lateinit var store: S

    private var effectsJob: Job? = null

    /**
     * Handles one effect of the store.
     */
    protected open fun handleEffect(eff: E) {}

    protected fun createComposeView(content: @Composable () -> Unit): ComposeView = designComposeView(content)

    /**
     * The store that the screen's layout renders and dispatches to.
     */
    protected fun bindTea(): S = store

    override fun onStart() {
        super.onStart()
        store.attach()
        effectsJob = lifecycleScope.launch { store.observeEffects().collect { handleEffect(it) } }
    }

    override fun onStop() {
        effectsJob?.cancel()
        effectsJob = null
        store.detach()
        super.onStop()
    }

    override fun onDestroy() {
        store.destroy()
        super.onDestroy()
    }
}
