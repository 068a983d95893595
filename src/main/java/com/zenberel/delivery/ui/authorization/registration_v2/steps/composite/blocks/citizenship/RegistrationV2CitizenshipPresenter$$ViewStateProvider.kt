package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.citizenship

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.mibetec.base.ui.trivial.OnceViewState

// Moxy locates this provider by the presenter's class name followed by "$$ViewStateProvider"
class `RegistrationV2CitizenshipPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CitizenshipViewState()
}

/** Both commands keep their latest call (AddToEndSingle). */
class CitizenshipViewState : OnceViewState<CitizenshipView>(), CitizenshipView {
    override fun showItems(items: List<RegistrationV2CitizenshipItem>) = latest("showItems") { it.showItems(items) }
    override fun setTag(tag: String) = latest("setTag") { it.setTag(tag) }
}
