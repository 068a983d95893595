/*
 * Displays the tax agreement text with accept and reject buttons and hands each choice to
 * GoodsAndServicesTaxPresenter, which disables both buttons while it saves and re-enables them on
 * the outcome. The presenter comes from MoxyKtxDelegate under a fixed tag built from the presenter
 * class name. On failure the presenter calls showError, and the dialog's retry repeats whichever
 * choice was made last, tracked in lastChoiceRejected.
 */
package com.zenberel.delivery.ui.profile.gst.agreement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.binding.GoodsAndServicesTaxAgreementBinding as GoodsAndServicesTaxAgreementFragmentBinding
import com.zenberel.delivery.model.AuthorizationProvider
import javax.inject.Inject
import moxy.ktx.MoxyKtxDelegate
import my.delivery.R
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.viewBinding

class GoodsAndServicesTaxAgreementFragment :
    BaseMoxyFragment<GoodsAndServicesTaxPresenter>(),
    GoodsAndServicesTaxView {

    @Inject
    internal lateinit var authorizationProvider: AuthorizationProvider

    private val binding by viewBinding(GoodsAndServicesTaxAgreementFragmentBinding::inflate)

    override val presenter: GoodsAndServicesTaxPresenter by MoxyKtxDelegate<GoodsAndServicesTaxPresenter>(
        mvpDelegate,
        GoodsAndServicesTaxPresenter::class.java.name + ".presenter"
    ) { presenterProvider.get() }

    /**
     * Set before each call to the presenter so a retry from showError sends the same status; false
     * means accept, so after tapping reject and then retry, rejectGst runs again.
     */
    private var lastChoiceRejected = false

    private fun onAcceptClicked(view: View) {
        lastChoiceRejected = false
        presenter.acceptGst()
    }

    private fun onRejectClicked(view: View) {
        lastChoiceRejected = true
        presenter.rejectGst()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout {
        return binding.root
    }

    override fun setAcceptEnabled(isEnabled: Boolean) {
        binding.acceptButton.isEnabled = isEnabled
    }

    override fun setRejectEnabled(isEnabled: Boolean) {
        binding.rejectButton.isEnabled = isEnabled
    }

    override fun showError() {
        // Cancel has no handler, so dismissing the dialog leaves both buttons, already re-enabled
        // by the presenter, ready for a fresh choice.
        showAlertDialogWithCallbacksAndDefaults(
            icon = AlertIcon.ErrorIcon,
            message = getString(R.string.error_unknown),
            positiveOption = AlertOption(
                title = getString(R.string.retry),
                style = AlertOption.OptionStyle.SecondaryStyle,
                onClick = { if (lastChoiceRejected) presenter.rejectGst() else presenter.acceptGst() }
            ),
            negativeOption = AlertOption(title = getString(R.string.cancel), style = AlertOption.OptionStyle.SecondaryButtonStyle)
        )
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            bar.setTitle(R.string.goods_and_services_tax_title_short)
            // With the back button hidden, the screen closes through the presenter's router.exit
            // after a successful save.
            bar.hideBackButton()

            agreement.setText(R.string.goods_and_services_tax_agreement)

            acceptButton.setOnClickListener { onAcceptClicked(it) }
            rejectButton.setOnClickListener { onRejectClicked(it) }
        }
    }
}
