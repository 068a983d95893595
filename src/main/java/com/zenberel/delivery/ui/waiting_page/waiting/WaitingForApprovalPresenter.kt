/*
 * Drives the waiting-for-approval view. On each attach it hides everything, sets up the
 * delete-account button from the client config, and starts two subscriptions on the waiting page
 * provider for the WAITING state. The actions stream controls the loading indicator and whether
 * the content is shown. The content stream renders the image, title, description and information
 * button, falling back to string resources for any missing field. renderContent records the link
 * that onInformationClicked later sends either to in-app help or to an external URI.
 */
package com.zenberel.delivery.ui.waiting_page.waiting

import android.net.Uri
import android.util.Log
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract
import com.zenberel.delivery.model.waiting_page.local.WaitingPageState
import my.delivery.R
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.DelayedProgressCompletableTransformer
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.appconfig.AppConfigSource
import waitingpage.PageStateResponse
import java.util.concurrent.TimeUnit

class WaitingForApprovalPresenter(
    private val appConfigProvider: AppConfigSource,
    private val waitingPageProvider: WaitingPageProviderContract,
    private val strings: Strings,
) : BaseMoxyPresenter<WaitingForApprovalView>() {
    companion object {
        private const val TAG = "WaitingForApprovalPresenter"
        private const val HELP_URL = "/courier-app-links/help"
    }

    /**
     * Set only by renderContent when it finds a non-blank URL. It keeps its last value if a later
     * render hides the button.
     */
    private var informationLink: String? = null

    override fun onAttachView(view: WaitingForApprovalView) {
        super.onAttachView(view)
        // Both start hidden, so nothing stale shows until the actions stream completes.
        viewState.setLoadingVisible(false)
        viewState.setContentVisible(false)

        viewState.setDeleteAccountButtonText(strings.getString(R.string.waiting_page_waiting_delete_account))
        viewState.setDeleteAccountButtonVisible(appConfigProvider.clientConfig.isDeleteAccountEnabled())

        val state = WaitingPageState.WAITING
        // The actions call becomes a Completable that must finish within 3 seconds. The content
        // becomes visible only on success; on a timeout or error the failure is logged and the
        // content stays hidden. The transformer receives the callbacks that show and hide the
        // loading indicator.
        val updateDisposable = waitingPageProvider.observeActions(state)
            .timeout(3, TimeUnit.SECONDS)
            .ignoreElement()
            .observeOnUi()
            .compose(
                DelayedProgressCompletableTransformer(
                    showProgress = { viewState.setLoadingVisible(true) },
                    hideProgress = { viewState.setLoadingVisible(false) }
                )
            )
            .doOnComplete { viewState.setContentVisible(true) }
            .subscribe({}, { Log.e(TAG, "Failed to update content", it) })
        // Both subscriptions are registered for disposal before detach, and each attach starts
        // them again.
        updateDisposable.disposeBeforeDetach()

        // Each emission wraps a nullable response, and renderContent treats null as a request to
        // use every default.
        val contentDisposable = waitingPageProvider.observeContent(state)
            .observeOnUi()
            .subscribe { renderContent(it.value) }
        contentDisposable.disposeBeforeDetach()
    }

    /**
     * Only the Delete option has a callback, which opens the delete-account screen. Cancel gets no
     * onClick of its own.
     */
    fun onDeleteAccountClicked() {
        viewState.showConfirmDialog(
            title = strings.getString(R.string.delete_account_title),
            message = strings.getString(R.string.delete_account_description),
            positive = AlertOption(
                title = strings.getString(R.string.delete_account_delete_button),
                style = AlertOption.OptionStyle.PrimaryButtonStyle,
                onClick = {
                    viewState.openDeleteAccount()
                },
            ),
            negative = AlertOption(
                title = strings.getString(R.string.delete_account_cancel_button),
                style = AlertOption.OptionStyle.SecondaryButtonStyle
            )
        )
    }

    fun onInformationClicked() {
        // Throws IllegalStateException if no link was ever recorded. renderContent makes the
        // button visible only when it also stores a link.
        val link = informationLink
            ?: error("No link available")
        // This is a substring match: any link containing the help path, whatever host or query
        // surrounds it, opens in-app help instead of an external app.
        if (link.contains(HELP_URL)) {
            viewState.openHelp()
        } else {
            val uri = Uri.parse(link)
            viewState.openUri(uri)
        }
    }

    private fun renderContent(content: PageStateResponse?) {
        // A remote image URL wins over the bundled drawable. The drawable is used when the content
        // or its URL is null.
        if (content?.imageUrl != null) {
            viewState.loadImage(content.imageUrl!!)
        } else viewState.setImageResource(R.drawable.waiting_page_waiting)
        viewState.setTitle(strings.getString(R.string.waiting_page_waiting_title))

        // Each text field falls back to its own string resource. A response with only a
        // description therefore still gets the default button text and URL.
        val description =
            content?.description ?: strings.getString(R.string.waiting_page_waiting_desctiption)
        viewState.setDescription(description)

        val informationButtonText = content?.informationButtonText
            ?: strings.getString(R.string.waiting_page_waiting_information_button)
        val informationUrl = content?.informationUrl
            ?: strings.getString(R.string.waiting_page_waiting_information_url)
        // A blank value, from the server or from the default resource, hides the button and leaves
        // both its text and the stored link unchanged.
        val hasInformationLink = informationUrl.isNotBlank()
        viewState.setInformationButtonVisible(hasInformationLink)
        if (hasInformationLink) {
            viewState.setInformationButtonText(informationButtonText)
            informationLink = informationUrl
        }
    }
}
