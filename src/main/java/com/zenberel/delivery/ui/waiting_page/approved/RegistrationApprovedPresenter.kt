/*
 * Drives the approved-registration screen. On attach it hides the loading indicator and the
 * content, then runs two subscriptions: one waits for the APPROVED action stream to finish before
 * showing the content, and the other renders each content update. Both are disposed before detach,
 * so each re-attach subscribes afresh. onStartClicked resets the provider before navigating away.
 */
package com.zenberel.delivery.ui.waiting_page.approved

import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract
import com.zenberel.delivery.model.waiting_page.local.WaitingPageState
import my.delivery.R
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.DelayedProgressCompletableTransformer
import ru.mibetec.base.utils.observeOnUi
import waitingpage.PageStateResponse
import java.util.concurrent.TimeUnit

class RegistrationApprovedPresenter(
    private val waitingPageProvider: WaitingPageProviderContract,
    private val strings: Strings,
) : BaseMoxyPresenter<RegistrationApprovedView>() {

    override fun onAttachView(view: RegistrationApprovedView) {
        super.onAttachView(view)

        // Starts from a clean state, so nothing from an earlier attach shows until the new
        // subscriptions decide.
        viewState.showLoading(false)
        viewState.setContentVisible(false)

        // The content is shown once the state update finishes, errors included
        waitingPageProvider.observeActions(WaitingPageState.APPROVED)
            .timeout(3, TimeUnit.SECONDS)
            .ignoreElement()
            .onErrorComplete()
            .observeOnUi()
            .compose(
                DelayedProgressCompletableTransformer(
                    showProgress = { viewState.showLoading(true) },
                    hideProgress = { viewState.showLoading(false) }
                )
            )
            .subscribe {
                // Reached on completion or, through onErrorComplete, on any error, including the
                // timeout raised when the action stream stays silent for 3 seconds.
                viewState.setContentVisible(true)
            }
            .disposeBeforeDetach()

        // Each emission re-renders the whole screen, so later content replaces earlier values.
        waitingPageProvider.observeContent(WaitingPageState.APPROVED)
            .observeOnUi()
            .subscribe { response ->
                render(response.value)
            }
            .disposeBeforeDetach()
    }

    /**
     * With content null or lacking an image URL, the bundled waiting drawable is shown. A missing
     * description falls back to the default string, while the title and button text always come
     * from resources.
     */
    private fun render(content: PageStateResponse?) {
        val imageUrl = content?.imageUrl
        if (imageUrl != null) {
            viewState.loadImage(imageUrl)
        } else {
            viewState.setImageRes(R.drawable.waiting_page_waiting)
        }

        viewState.setTitle(strings.getString(R.string.waiting_page_registration_approved_title))
        viewState.setDescription(content?.description ?: strings.getString(R.string.waiting_page_registration_approved_description))
        viewState.setButtonText(strings.getString(R.string.waiting_page_registration_approved_start_button))
    }

    fun onStartClicked() {
        // Resets the provider before navigating, so the waiting flow does not reopen with the old
        // state.
        waitingPageProvider.reset()
        viewState.openMainProfile()
    }
}
