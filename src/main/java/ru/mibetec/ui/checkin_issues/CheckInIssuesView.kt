/*
 * Declares the commands the check-in issues presenter sends to its view, and Moxy strategies
 * decide which of them are replayed when a view reattaches.
 */
package ru.mibetec.ui.checkin_issues

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

import errors.FailDeliveryError

import ru.mibetec.model.fail_delivery.local.FailDeliveryIssue

/**
 * By default each command replaces its own earlier call in the replay queue, so only the latest
 * title, header, button text, loading flag and selection are restored.
 */
@AddToEndSingle
interface CheckInIssuesView : MvpView {

    fun setTitle(title: String)

    fun setHeader(title: CharSequence, subtitle: CharSequence)

    fun setSubmitButtonText(text: CharSequence)

    /**
     * Sharing the "main" tag makes the issue list and the load error replace each other, so only
     * whichever came last is replayed.
     */
    @StateStrategyType(tag = "main", value = AddToEndSingleTagStrategy::class)
    fun showIssues(issues: List<FailDeliveryIssue>)

    @StateStrategyType(tag = "main", value = AddToEndSingleTagStrategy::class)
    fun showLoadIssuesError()

    fun setLoading(loading: Boolean)

    /**
     * lockInput and unlockInput share a tag, as do the progress pair and the button pair below, so
     * each pair replays only its last state.
     */
    @StateStrategyType(tag = "lockInput", value = AddToEndSingleTagStrategy::class)
    fun lockInput()

    @StateStrategyType(tag = "lockInput", value = AddToEndSingleTagStrategy::class)
    fun unlockInput()

    @StateStrategyType(tag = "submitProgress", value = AddToEndSingleTagStrategy::class)
    fun showSubmitProgress()

    @StateStrategyType(tag = "submitProgress", value = AddToEndSingleTagStrategy::class)
    fun hideSubmitProgress()

    @StateStrategyType(tag = "submitButton", value = AddToEndSingleTagStrategy::class)
    fun showSubmitButton()

    @StateStrategyType(tag = "submitButton", value = AddToEndSingleTagStrategy::class)
    fun hideSubmitButton()

    /**
     * Runs once and is not replayed, so an error message does not come back after the view
     * reattaches.
     */
    @OneExecution
    fun showSubmitError(
        error: FailDeliveryError,
        title: CharSequence,
        message: CharSequence
    )

    fun showSelectedIssue(issue: FailDeliveryIssue?)

    @OneExecution
    fun showNoIssueSelectedError()
}
