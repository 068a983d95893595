package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bool

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.mibetec.base.ui.trivial.OnceViewState

// Moxy locates this provider by the presenter's class name followed by "$$ViewStateProvider"
class `RegistrationV2BoolFieldPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = RegistrationV2BoolFieldViewState()
}

/** Every command keeps its latest call (AddToEndSingle). */
class RegistrationV2BoolFieldViewState : OnceViewState<RegistrationV2BoolFieldView>(), RegistrationV2BoolFieldView {
    override fun setChecked(checked: Boolean) = latest("setChecked") { it.setChecked(checked) }
    override fun setTitle(text: String) = latest("setTitle") { it.setTitle(text) }
    override fun setRequiredVisible(visible: Boolean) = latest("setRequiredVisible") { it.setRequiredVisible(visible) }
}
