package ru.mibetec.base.ui.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of the plain presenters: [view] is set between [attachView] and [detachView], and the
 * subscriptions tied to it end when it detaches.
 */
abstract class BasePresenter<V> {

    var view: V? = null
        private set

    private val detachDisposables = CompositeDisposable()
    private val destroyDisposables = CompositeDisposable()

    open fun attachView(view: V) {
        this.view = view
        onViewAttached(view)
    }

    open fun detachView() {
        onViewDetached()
        onDetachView()
        detachDisposables.clear()
        view = null
    }

    /**
     * Ends every subscription, also those tied to the presenter's life.
     */
    open fun destroy() {
        if (view != null) {
            detachView()
        }
        detachDisposables.dispose()
        destroyDisposables.dispose()
    }

    protected open fun onViewAttached(view: V) {}

    protected open fun onViewDetached() {}

    protected open fun onDetachView() {}

    protected fun Disposable.disposeAfterDetach() {
        detachDisposables.add(this)
    }

    protected fun Disposable.disposeOnDetach() = disposeAfterDetach()

    protected fun Disposable.disposeWithPresenter() {
        destroyDisposables.add(this)
    }

    /** Keeps [disposable] while the view is attached: its callers subscribe when the view attaches. */
    protected fun addDisposable(disposable: Disposable) = disposable.disposeAfterDetach()
}
