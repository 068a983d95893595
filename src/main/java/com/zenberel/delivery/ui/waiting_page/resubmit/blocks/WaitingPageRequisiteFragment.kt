/*
 * Base for waiting-page requisite fragments: it keeps the container id and requisite in the
 * fragment arguments and reads them back lazily on first access. createArguments must therefore
 * supply the bundle before either property is read. waitingPageProvider is assigned from outside.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit.blocks

import android.os.Bundle
import android.os.Parcelable
import com.zenberel.delivery.model.user.requisites.structure.Requisite
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract
import ru.mibetec.base.ui.base.BaseFragment

abstract class WaitingPageRequisiteFragment<T : Requisite> : BaseFragment() {
    lateinit var waitingPageProvider: WaitingPageProviderContract

    /**
     * The cast to T is checked only against Requisite because of erasure. A missing argument
     * throws on the !!.
     */
    private val requisiteDelegate = lazy { requireArguments().getParcelable<Parcelable>(ARGUMENT_REQUISITE)!! as T }
    val containerId: Int by lazy { requireArguments().getInt(ARGUMENT_CONTAINER_ID) }

    val requisite: T by requisiteDelegate

    companion object {
        private const val ARGUMENT_CONTAINER_ID = "ARGUMENT_CONTAINER_ID"
        private const val ARGUMENT_REQUISITE = "ARGUMENT_REQUISITE"

        fun createArguments(containerId: Int, requisite: Requisite): Bundle {
            return Bundle().apply {
                putInt(ARGUMENT_CONTAINER_ID, containerId)
                putParcelable(ARGUMENT_REQUISITE, requisite)
            }
        }
    }
}
