package ru.mibetec.ui.edit_order

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategy
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * Moxy view state of EditOrderView, with the strategies its annotations give: the latest call per method (the
 * submit progress shares one tag), the messages and dialogs once.
 */
class EditOrderViewState : MvpViewState<EditOrderView>(), EditOrderView {

    private fun command(tag: String, strategy: Class<out StateStrategy>, action: (EditOrderView) -> Unit) {
        val command = object : ViewCommand<EditOrderView>(tag, strategy) {
            override fun apply(view: EditOrderView) = action(view)
        }
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(action)
        viewCommands.afterApply(command)
    }

    // The latest call per method, by its tag: the commands here share one class, which AddToEndSingleStrategy compares.
    private fun single(tag: String, action: (EditOrderView) -> Unit) = command(tag, AddToEndSingleTagStrategy::class.java, action)

    private fun once(tag: String, action: (EditOrderView) -> Unit) = command(tag, OneExecutionStateStrategy::class.java, action)

    override fun setAddressItems(items: List<ViewTypedAdapter>) = single("setAddressItems") { it.setAddressItems(items) }
    override fun showSubmitProgress() = command("submitProgress", AddToEndSingleTagStrategy::class.java) { it.showSubmitProgress() }
    override fun hideSubmitProgress() = command("submitProgress", AddToEndSingleTagStrategy::class.java) { it.hideSubmitProgress() }
    override fun setSubmitEnabled(isEnabled: Boolean) = single("setSubmitEnabled") { it.setSubmitEnabled(isEnabled) }
    override fun showWarning(message: String) = single("showWarning") { it.showWarning(message) }
    override fun showErrorMessage(message: String) = once("showErrorMessage") { it.showErrorMessage(message) }
    override fun showApiErrors(errors: Set<ApiErrorCode>) = once("showApiErrors") { it.showApiErrors(errors) }
    override fun showServerMessage(message: String) = once("showServerMessage") { it.showServerMessage(message) }
    override fun showSubmitOverlay() = once("showSubmitOverlay") { it.showSubmitOverlay() }
    override fun closeScreen() = once("closeScreen") { it.closeScreen() }
}
