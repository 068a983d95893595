package ru.mibetec.base.ui.base

import javax.inject.Inject

/**
 * Base of the screens with a plain [BasePresenter]: the injected presenter gets this fragment as
 * its view from the first start of each fragment view until that view is destroyed, and it is
 * destroyed with the fragment.
 */
abstract class BaseMvpFragment<V, P : BasePresenter<V>> : BaseFragment() {

    @Inject
    lateinit var presenter: P

    private var viewAttached = false

    override fun onStart() {
        super.onStart()
        if (!viewAttached && view != null) {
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
