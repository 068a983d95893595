package ru.mibetec.base.ui.base

import android.content.Context
import androidx.appcompat.app.AppCompatDialogFragment

/**
 * Base of the plain dialogs: the dialog is injected when it attaches.
 */
abstract class BaseDialogFragment : AppCompatDialogFragment() {

    override fun onAttach(context: Context) {
        injectFragment(this)
        super.onAttach(context)
    }
}
