/*
 * Shows the waiting-for-approval screen as the passive Moxy view of WaitingForApprovalPresenter.
 * The presenter pushes the title, description, image and button state through the view methods,
 * and the fragment writes each value into the bound layout. The two button clicks go back to the
 * presenter, which decides whether to open help, a URI or the delete-account confirmation. A
 * Picasso instance is created lazily on the first remote image load and shut down in onDestroy.
 */
package com.zenberel.delivery.ui.waiting_page.waiting

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.binding.WaitingForApprovalBinding as WaitingForApprovalFragmentBinding
import com.zenberel.delivery.model.waiting_page.local.WaitingPageState
import com.zenberel.delivery.ui.help.HelpActivity
import com.zenberel.delivery.ui.profile.deletion.DeleteAccountFragment
import com.zenberel.delivery.ui.waiting_page.root.BaseWaitingPageFragment
import com.zenberel.utils.PicassoProvider
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.AlertStyle
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.base.holderOf
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.events.HelpEvents

/**
 * Passes WAITING to the base page, the same state the presenter observes.
 */
class WaitingForApprovalFragment :
    BaseWaitingPageFragment<WaitingForApprovalView, WaitingForApprovalPresenter>(WaitingPageState.WAITING),
    WaitingForApprovalView {
    /**
     * moxyPresenter ties the presenter to Moxy's lifecycle handling, so the instance taken from
     * presenterProvider survives configuration changes.
     */
    override val presenter: WaitingForApprovalPresenter by moxyPresenter { presenterProvider.get() }

    private val binding by viewBinding(WaitingForApprovalFragmentBinding::inflate)

    /**
     * Null until loadImage first needs it, and null again after onDestroy.
     */
    private var picasso: Picasso? = null

    companion object {
        fun createInstance(): WaitingForApprovalFragment = WaitingForApprovalFragment()

        // Marks loaded images as xhdpi so they are scaled for the screen density.
        private class DensityTransformation : Transformation {
            override fun transform(source: Bitmap): Bitmap {
                // DENSITY_XHIGH is 320 dpi, so on a 480 dpi screen a 100 px wide bitmap gets an
                // intrinsic width of 100 * 480 / 320 = 150 px.
                source.density = DisplayMetrics.DENSITY_XHIGH
                return source
            }

            // Picasso adds this key to its cache key, so transformed results are cached apart from
            // untransformed loads of the same URL.
            override fun key(): String = "density"
        }
    }

    override fun onDestroy() {
        // Shuts down only the instance built in loadImage. Setting it to null lets a later
        // loadImage build a fresh one.
        picasso?.shutdown()
        picasso = null
        super.onDestroy()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The clicks carry no data, because the presenter holds the link and the dialog content.
        binding.informationButton.setOnClickListener { presenter.onInformationClicked() }
        binding.deleteAccountButton.setOnClickListener { presenter.onDeleteAccountClicked() }
    }

    /**
     * Returns the root that the viewBinding delegate builds from the inflate reference. The
     * FrameLayout return type requires that root to be a FrameLayout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout =
        binding.root

    override fun setTitle(title: CharSequence) {
        binding.title.text = title
    }

    /**
     * Reuses one Picasso per fragment and builds it on the first call. It then loads the URL into
     * the icon view with the density transformation.
     */
    override fun loadImage(imageUrl: String) {
        (picasso ?: PicassoProvider.createPicasso(requireContext()).also { picasso = it })
            .load(imageUrl)
            .transform(DensityTransformation())
            .into(binding.icon)
    }

    override fun setImageResource(resId: Int) {
        binding.icon.setImageResource(resId)
    }

    override fun setDescription(description: CharSequence) {
        binding.description.text = description
    }

    override fun setInformationButtonText(title: CharSequence) {
        binding.informationButton.text = title
    }

    override fun setLoadingVisible(visible: Boolean) {
        binding.loadingProgress.setVisibleOrGone(visible)
    }

    override fun setContentVisible(visible: Boolean) {
        binding.contentContainer.setVisibleOrGone(visible)
    }

    override fun setInformationButtonVisible(visible: Boolean) {
        binding.informationButton.setVisibleOrGone(visible)
    }

    override fun openUri(uri: Uri) {
        // Hands the URI to whichever app handles ACTION_VIEW. The presenter sends every non-help
        // information link here.
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    override fun openHelp() {
        // Opens help as a separate activity, tagged with the waiting-page source for analytics.
        HelpActivity.open(requireContext(), HelpEvents.Source.WAITING_PAGE)
    }

    override fun setDeleteAccountButtonText(title: CharSequence) {
        binding.deleteAccountButton.text = title
    }

    override fun setDeleteAccountButtonVisible(visible: Boolean) {
        binding.deleteAccountButton.setVisibleOrGone(visible)
    }

    override fun openDeleteAccount() {
        val nextFragment = DeleteAccountFragment()
        // Adds the delete-account screen through holderOf(this) instead of starting a new
        // activity.
        holderOf(this).addScreen(nextFragment)
    }

    override fun showConfirmDialog(
        title: String,
        message: String,
        positive: AlertOption,
        negative: AlertOption,
    ) {
        // Shows a bottom sheet with the trashcan icon. The click callbacks arrive inside the
        // AlertOption values built by the presenter.
        showAlertDialogWithCallbacksAndDefaults(
            style = AlertStyle.BOTTOM_SHEET_DIALOG,
            icon = AlertIcon.CustomIcon(R.drawable.ic_profile_delete_account_trashcan),
            title = title,
            message = message,
            positiveOption = positive,
            negativeOption = negative,
        )
    }
}
