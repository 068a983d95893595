package ru.mibetec.base.ui.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import moxy.MvpPresenter
import moxy.MvpView

/**
 * Base of the Moxy presenters. It gives each attach of a view the [onAttachView] and
 * [onDetachView] hooks, and disposes subscriptions when the last view detaches or when the
 * presenter is destroyed.
 */
abstract class BaseMoxyPresenter<V : MvpView> : MvpPresenter<V>() {

    private val detachDisposables = CompositeDisposable()
    private val destroyDisposables = CompositeDisposable()

    override fun attachView(view: V) {
        super.attachView(view)
        onAttachView(view)
    }

    override fun detachView(view: V) {
        onDetachView(view)
        super.detachView(view)
        // Subscriptions made for the attached views end once no view is attached any more.
        if (attachedViews.isEmpty()) {
            detachDisposables.clear()
        }
    }

    override fun onDestroy() {
        detachDisposables.dispose()
        destroyDisposables.dispose()
        super.onDestroy()
    }

    /**
     * Called each time a view attaches, after the first-attach hook of Moxy.
     */
    protected open fun onAttachView(view: V) {}

    /**
     * Called each time a view detaches.
     */
    protected open fun onDetachView(view: V) {}

    /**
     * Keeps the subscription until the presenter is destroyed.
     */
    protected fun Disposable.disposeBeforeDestroy() {
        destroyDisposables.add(this)
    }

    protected fun Disposable.disposeOnDestroy() = disposeBeforeDestroy()

    /**
     * Keeps the subscription until the views detach.
     */
    protected fun Disposable.disposeBeforeDetach() {
        detachDisposables.add(this)
    }

    protected fun Disposable.disposeOnDetach() = disposeBeforeDetach()

    /** Keeps [disposable] until the presenter is destroyed. */
    protected fun addDisposable(disposable: Disposable) = disposable.disposeBeforeDestroy()
}
