/*
 * Abstract base for the waiting page's child fragments, typed by view and presenter; the root
 * fragment finds its current child through this type.
 */
package com.zenberel.delivery.ui.waiting_page.root

import com.zenberel.delivery.model.waiting_page.local.WaitingPageState
import moxy.MvpView
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMoxyPresenter

abstract class BaseWaitingPageFragment<V : MvpView, P : BaseMoxyPresenter<V>>(private val waitingPageState: WaitingPageState) :
    BaseMoxyFragment<P>()
