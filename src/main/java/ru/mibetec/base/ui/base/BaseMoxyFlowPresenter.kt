package ru.mibetec.base.ui.base

import moxy.MvpView
import navigation.Router

/**
 * Base of the presenters of flows: [router] navigates inside the flow's own container.
 */
abstract class BaseMoxyFlowPresenter<V : MvpView>(
    protected val router: Router,
) : BaseMoxyPresenter<V>()
