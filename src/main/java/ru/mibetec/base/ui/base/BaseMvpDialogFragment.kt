package ru.mibetec.base.ui.base

import javax.inject.Inject

/**
 * Base of the dialogs with a plain [BasePresenter], as [BaseMvpFragment] is for screens: the
 * injected presenter gets this dialog as its view from its first start until its view is
 * destroyed, and it is destroyed with the dialog.
 */
abstract class BaseMvpDialogFragment<V, P : BasePresenter<V>> : BaseDialogFragment() {

    @Inject
    lateinit var presenter: P

    private var viewAttached = false

    override fun onStart() {
        super.onStart()
        if (!viewAttached) {
            viewAttached = true
            @Suppress("UNCHECKED_CAST")
            presenter.attachView(this as V)
        }
    }

    override fun onDestroyView() {
        if (viewAttached) {
            viewAttached = false
            presenter.detachView()
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }
}
