package ru.mibetec.base.ui.base

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.talledor.base.mvvm.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Base of the MVVM screens: the injected [viewModel] is attached while the fragment is started,
 * its effects go to [handleEffect] meanwhile, and it is destroyed with the fragment.
 */
abstract class BaseMvvmFragment<VM : ViewModel<*, E>, E : Any> : BaseFragment() {

    @Inject
    lateinit var viewModel: VM

    private var effectsJob: Job? = null

    /**
     * Handles one effect of the view model.
     */
    protected open fun handleEffect(eff: E) {}

    protected fun createComposeView(content: @Composable () -> Unit): ComposeView = designComposeView(content)

    override fun onStart() {
        super.onStart()
        viewModel.attach()
        effectsJob = lifecycleScope.launch { viewModel.eff.collect { handleEffect(it) } }
    }

    override fun onStop() {
        effectsJob?.cancel()
        effectsJob = null
        viewModel.detach()
        super.onStop()
    }

    override fun onDestroy() {
        viewModel.destroy()
        super.onDestroy()
    }
}
