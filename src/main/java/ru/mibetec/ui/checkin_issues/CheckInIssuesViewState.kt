/*
 * Each command goes through latest or once with a string tag. The tag decides which kept command a
 * new one displaces, so methods sharing a tag replace each other.
 */
package ru.mibetec.ui.checkin_issues

import errors.FailDeliveryError
import ru.mibetec.base.ui.trivial.OnceViewState
import ru.mibetec.model.fail_delivery.local.FailDeliveryIssue

/**
 * Moxy view state of CheckInIssuesView, with the strategies its annotations give: the latest call per method,
 * paired calls under one tag (the list or its error, input lock, submit progress, submit button), errors once.
 */
class CheckInIssuesViewState : OnceViewState<CheckInIssuesView>(), CheckInIssuesView {

    override fun setTitle(title: String) = latest("setTitle") { it.setTitle(title) }
    override fun setHeader(title: CharSequence, subtitle: CharSequence) = latest("setHeader") { it.setHeader(title, subtitle) }
    override fun setSubmitButtonText(text: CharSequence) = latest("setSubmitButtonText") { it.setSubmitButtonText(text) }
    /**
     * showIssues and showLoadIssuesError share "main", so an error replaces a kept list and a
     * reload replaces the error; a view that attaches later sees only the last of them.
     */
    override fun showIssues(issues: List<FailDeliveryIssue>) = latest("main") { it.showIssues(issues) }
    override fun showLoadIssuesError() = latest("main") { it.showLoadIssuesError() }
    override fun setLoading(loading: Boolean) = latest("setLoading") { it.setLoading(loading) }
    /**
     * lockInput and unlockInput share one tag, so only the last lock state is kept.
     */
    override fun lockInput() = latest("lockInput") { it.lockInput() }
    override fun unlockInput() = latest("lockInput") { it.unlockInput() }
    /**
     * Show and hide of the progress share a tag, as do those of the button, so after a show then a
     * hide only the hide is kept.
     */
    override fun showSubmitProgress() = latest("submitProgress") { it.showSubmitProgress() }
    override fun hideSubmitProgress() = latest("submitProgress") { it.hideSubmitProgress() }
    override fun showSubmitButton() = latest("submitButton") { it.showSubmitButton() }
    override fun hideSubmitButton() = latest("submitButton") { it.hideSubmitButton() }
    override fun showSubmitError(error: FailDeliveryError, title: CharSequence, message: CharSequence) =
        once("showSubmitError") { it.showSubmitError(error, title, message) }
    override fun showSelectedIssue(issue: FailDeliveryIssue?) = latest("showSelectedIssue") { it.showSelectedIssue(issue) }
    override fun showNoIssueSelectedError() = once("showNoIssueSelectedError") { it.showNoIssueSelectedError() }
}
