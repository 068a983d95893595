package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.promo_code

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.mibetec.base.ui.trivial.TrivialFlowViewState

// Moxy locates this provider by the presenter's class name followed by "$$ViewStateProvider"; the view has no commands.
class `RegistrationV2PromoCodePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TrivialFlowViewState()
}
