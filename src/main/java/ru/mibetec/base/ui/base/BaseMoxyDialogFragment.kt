package ru.mibetec.base.ui.base

import android.content.Context
import javax.inject.Inject
import javax.inject.Provider
import moxy.MvpAppCompatDialogFragment
import moxy.MvpPresenter

/**
 * Base of the Moxy dialogs: the dialog is injected when it attaches, and its [presenterProvider]
 * builds the presenter once (Moxy keeps it across recreation).
 */
abstract class BaseMoxyDialogFragment<P : MvpPresenter<*>> : MvpAppCompatDialogFragment() {

    @Inject
    lateinit var presenterProvider: Provider<P>

    abstract val presenter: P

    override fun onAttach(context: Context) {
        injectFragment(this)
        super.onAttach(context)
    }
}
