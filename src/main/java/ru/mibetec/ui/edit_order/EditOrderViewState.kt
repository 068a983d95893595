package ru.mibetec.ui.edit_order

import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.trivial.OnceViewState

/**
 * Moxy view state of EditOrderView, with the strategies its annotations give: the latest call per method (the
 * submit progress shares one tag), the messages and dialogs once.
 */
class EditOrderViewState : OnceViewState<EditOrderView>(), EditOrderView {

    override fun setAddressItems(items: List<ViewTypedAdapter>) = latest("setAddressItems") { it.setAddressItems(items) }
    override fun showSubmitProgress() = latest("submitProgress") { it.showSubmitProgress() }
    override fun hideSubmitProgress() = latest("submitProgress") { it.hideSubmitProgress() }
    override fun setSubmitEnabled(isEnabled: Boolean) = latest("setSubmitEnabled") { it.setSubmitEnabled(isEnabled) }
    override fun showWarning(message: String) = latest("showWarning") { it.showWarning(message) }
    override fun showErrorMessage(message: String) = once("showErrorMessage") { it.showErrorMessage(message) }
    override fun showApiErrors(errors: Set<ApiErrorCode>) = once("showApiErrors") { it.showApiErrors(errors) }
    override fun showServerMessage(message: String) = once("showServerMessage") { it.showServerMessage(message) }
    override fun showSubmitOverlay() = once("showSubmitOverlay") { it.showSubmitOverlay() }
    override fun closeScreen() = once("closeScreen") { it.closeScreen() }
}
