package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.employment_type

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.mibetec.base.ui.trivial.OnceViewState

// Moxy locates this provider by the presenter's class name followed by "$$ViewStateProvider"
class `RegistrationV2EmploymentTypePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = EmploymentTypeViewState()
}

/** Both commands keep their latest call (AddToEndSingle). */
class EmploymentTypeViewState : OnceViewState<EmploymentTypeView>(), EmploymentTypeView {
    override fun showItems(items: List<RegistrationV2EmploymentTypeItem>) = latest("showItems") { it.showItems(items) }
    override fun setTag(tag: String) = latest("setTag") { it.setTag(tag) }
}
