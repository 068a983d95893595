package ru.mibetec.ui.checkin_issues

import errors.FailDeliveryError
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategy
import ru.mibetec.model.fail_delivery.local.FailDeliveryIssue

/**
 * Moxy view state of CheckInIssuesView, with the strategies its annotations give: the latest call per method,
 * paired calls under one tag (the list or its error, input lock, submit progress, submit button), errors once.
 */
class CheckInIssuesViewState : MvpViewState<CheckInIssuesView>(), CheckInIssuesView {

    private fun command(tag: String, strategy: Class<out StateStrategy>, action: (CheckInIssuesView) -> Unit) {
        val command = object : ViewCommand<CheckInIssuesView>(tag, strategy) {
            override fun apply(view: CheckInIssuesView) = action(view)
        }
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach(action)
        viewCommands.afterApply(command)
    }

    // The latest call per method, by its tag: the commands here share one class, which AddToEndSingleStrategy compares.
    private fun single(tag: String, action: (CheckInIssuesView) -> Unit) = command(tag, AddToEndSingleTagStrategy::class.java, action)

    private fun tagged(tag: String, action: (CheckInIssuesView) -> Unit) = command(tag, AddToEndSingleTagStrategy::class.java, action)

    private fun once(tag: String, action: (CheckInIssuesView) -> Unit) = command(tag, OneExecutionStateStrategy::class.java, action)

    override fun setTitle(title: String) = single("setTitle") { it.setTitle(title) }
    override fun setHeader(title: CharSequence, subtitle: CharSequence) = single("setHeader") { it.setHeader(title, subtitle) }
    override fun setSubmitButtonText(text: CharSequence) = single("setSubmitButtonText") { it.setSubmitButtonText(text) }
    override fun showIssues(issues: List<FailDeliveryIssue>) = tagged("main") { it.showIssues(issues) }
    override fun showLoadIssuesError() = tagged("main") { it.showLoadIssuesError() }
    override fun setLoading(loading: Boolean) = single("setLoading") { it.setLoading(loading) }
    override fun lockInput() = tagged("lockInput") { it.lockInput() }
    override fun unlockInput() = tagged("lockInput") { it.unlockInput() }
    override fun showSubmitProgress() = tagged("submitProgress") { it.showSubmitProgress() }
    override fun hideSubmitProgress() = tagged("submitProgress") { it.hideSubmitProgress() }
    override fun showSubmitButton() = tagged("submitButton") { it.showSubmitButton() }
    override fun hideSubmitButton() = tagged("submitButton") { it.hideSubmitButton() }
    override fun showSubmitError(error: FailDeliveryError, title: CharSequence, message: CharSequence) =
        once("showSubmitError") { it.showSubmitError(error, title, message) }
    override fun showSelectedIssue(issue: FailDeliveryIssue?) = single("showSelectedIssue") { it.showSelectedIssue(issue) }
    override fun showNoIssueSelectedError() = once("showNoIssueSelectedError") { it.showNoIssueSelectedError() }
}
