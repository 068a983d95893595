package ru.mibetec.base.ui.base

import android.content.Context
import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of the plain screens: the fragment is injected when it attaches, and it names its
 * analytics [screen].
 */
abstract class BaseFragment : Fragment(), OnBackPressedHandler {

    /**
     * The analytics screen (ru.mibetec.model.analytics.screens.Screen) of this fragment, or null.
     */
    open val screen: Any?
        get() = null

    override fun onAttach(context: Context) {
        injectFragment(this)
        super.onAttach(context)
    }

    override fun onBackPressed(): Boolean = false

    private val viewDisposables = CompositeDisposable()

    /** Keeps [disposable] until the fragment's view is destroyed. */
    protected fun addDisposable(disposable: Disposable) {
        viewDisposables.add(disposable)
    }

    private val stopDisposables = CompositeDisposable()

    /** Keeps this subscription until the fragment's next onStop. */
    protected fun Disposable.disposeBeforeStop() {
        stopDisposables.add(this)
    }

    /** [disposeBeforeStop] that hands the subscription back, for callers that keep it. */
    protected fun Disposable.disposeBeforeStopAndGet(): Disposable {
        disposeBeforeStop()
        return this
    }

    override fun onStop() {
        stopDisposables.clear()
        super.onStop()
    }

    override fun onDestroyView() {
        viewDisposables.clear()
        super.onDestroyView()
    }
}
