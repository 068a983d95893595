/*
 * Drives the screen where rejected requisites are corrected and sent again. On attach it
 * subscribes to three provider streams: the requisite list, which decides whether submit is
 * available; the resubmit actions, which unlock the form; and the page content, which supplies the
 * description. A submit click uploads the list last received and turns any failure into a message.
 * renderSubmitButton combines the submitEnabled and submitting flags into a single button state.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit

import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract
import com.zenberel.delivery.model.waiting_page.local.WaitingPageState
import com.zenberel.utils.buildApiExceptionMessage
import java.util.concurrent.TimeUnit
import my.delivery.R
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.DelayedProgressCompletableTransformer
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.WaitingPageSendDocsTap
import requisites.RejectedRequisite

class ResubmitRequisitesPresenter(
    private val waitingPageProvider: WaitingPageProviderContract,
    private val strings: Strings
) : BaseMoxyPresenter<ResubmitRequisitesView>() {

    /**
     * Holds the list last emitted by observeRequisites and is what onSubmitButtonClicked uploads;
     * it stays empty until the first emission.
     */
    private var rejectedRequisites = emptyList<RejectedRequisite<*>>()
    private var submitEnabled = false
    private var submitting = false

    override fun onAttachView(view: ResubmitRequisitesView) {
        super.onAttachView(view)
        waitingPageProvider.observeRequisites()
            .observeOn(schedulers.Schedulers.mainThread())
            .subscribe { reqs ->
                rejectedRequisites = reqs
                view.showRequisites(reqs.map { it.requisite })
                // Submit is allowed only when every requisite reports isFilled; an empty list
                // makes all() return true.
                submitEnabled = reqs.all { it.isFilled() }
                renderSubmitButton()
            }
            .disposeBeforeDetach()
        viewState.showLoading(false)
        viewState.setFormEnabled(false)
        val waitingPageState = WaitingPageState.RESUBMIT
        // Waits at most three seconds for actions, then enables the form whether they arrived,
        // timed out or failed, because onErrorComplete turns errors into completion; the
        // transformer toggles the loader around this wait.
        waitingPageProvider.observeActions(waitingPageState)
            .timeout(3, TimeUnit.SECONDS)
            .ignoreElement()
            .onErrorComplete()
            .observeOnUi()
            .compose(DelayedProgressCompletableTransformer(
                { viewState.showLoading(true) },
                { viewState.showLoading(false) }
            ))
            .subscribe { viewState.setFormEnabled(true) }
            .disposeBeforeDetach()
        waitingPageProvider.observeContent(waitingPageState)
            .observeOnUi()
            .subscribe { content ->
                val description = content.value?.description
                    ?: strings.getString(R.string.waiting_page_resubmit_description)
                viewState.showDescription(description)
            }
            .disposeBeforeDetach()
    }

    fun onSubmitButtonClicked() {
        Analytics.logEvent(WaitingPageSendDocsTap)
        waitingPageProvider.uploadRequisites(rejectedRequisites)
            .observeOnUi()
            .doOnSubscribe {
                submitting = true
                renderSubmitButton()
            }
            .doFinally {
                submitting = false
                renderSubmitButton()
            }
            .subscribe(
                {
                    viewState.hideProgress()
                },
                {
                    // Invalid parameters get a message built from the exception, and an unchanged
                    // value gets its own text; every other error, whether from the API or not,
                    // gets the generic resubmit message.
                    val message = if (it is ApiException) {
                        when (it.error.primaryCode) {
                            ApiErrorCode.INVALID_PARAMETERS ->
                                strings.buildApiExceptionMessage(
                                    it,
                                    R.string.error_invalid_parameters_common
                                )
                            ApiErrorCode.VALUE_UNCHANGED ->
                                strings.getString(R.string.waiting_page_resubmit_error_value_unchanged)
                            else -> strings.getString(R.string.waiting_page_resubmit_error)
                        }
                    } else {
                        strings.getString(R.string.waiting_page_resubmit_error)
                    }
                    viewState.showError(message)
                }
            )
            .disposeBeforeDetach()
    }

    private fun renderSubmitButton() {
        val state = when {
            submitting -> ResubmitRequisitesView.SubmitButtonState.PROGRESS
            submitEnabled -> ResubmitRequisitesView.SubmitButtonState.ENABLED
            else -> ResubmitRequisitesView.SubmitButtonState.DISABLED
        }
        viewState.setSubmitButtonState(state)
    }
}
