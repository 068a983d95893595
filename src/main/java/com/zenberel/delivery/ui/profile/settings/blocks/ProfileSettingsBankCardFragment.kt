/*
 * Shows the courier's bound bank card, or the option to bind one, and runs card binding and
 * unbinding through the bank card service. onCourierLoaded rebuilds the whole block from a
 * Courier: it shows bank descriptions from the server config and the masked card number, and it
 * picks whether the add or the delete button is visible. Binding fetches a binding page and opens
 * AddBankCardActivity for a result. Unbinding first asks for confirmation. The courier is
 * refreshed after a failed binding request and after a successful unbind.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.core.text.buildSpannedString
import app.ui.binding.ProfileSettingsBankCardFragmentBinding
import com.zenberel.delivery.model.bank_card.BankCardService
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsBankCard
import com.zenberel.delivery.ui.profile.settings.add_bank_card.AddBankCardActivity
import my.delivery.R
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.utils.DelayedProgressCompletableDialogTransformer
import ru.mibetec.base.utils.DelayedProgressSingleDialogTransformer
import ru.mibetec.base.utils.getColor
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.appconfig.server.local.BankDescription
import ru.mibetec.model.courier.local.models.Courier

class ProfileSettingsBankCardFragment : ProfileSettingsBlockFragment<ProfileSettingsBankCard>() {
    companion object

    private val binding by viewBinding(ProfileSettingsBankCardFragmentBinding::inflate)

    lateinit var profileSettingsProvider: ProfileSettingsProvider
    lateinit var appConfigProvider: AppConfigSource
    lateinit var bankCardProvider: BankCardService

    /**
     * Every view starts hidden, so each call redraws from scratch. The branches below then show
     * only what applies, and nothing from a previous courier stays visible.
     */
    override fun onCourierLoaded(courier: Courier) {
        binding.bankCardNumberView.visibility = View.GONE
        binding.bankCardDescriptionView.visibility = View.GONE
        binding.addCardButton.visibility = View.GONE
        binding.deleteCardButton.visibility = View.GONE

        if (!courier.bankCardBankIds.isEmpty()) {
            binding.bankCardDescriptionView.visibility = View.VISIBLE
            val bankCardDescriptions = StringBuilder()
            val bankDescription: List<BankDescription> = appConfigProvider.getServerConfig().bankDescriptions
            for (bankId in courier.bankCardBankIds) {
                // Bank ids match the server config's ids ignoring case, and ids with no
                // description are skipped. If none match, the description view is still shown,
                // with empty text.
                val description = bankDescription.firstOrNull { bankId.equals(it.bankId, ignoreCase = true) }
                if (description != null) {
                    bankCardDescriptions.append(description.description)
                    // Descriptions are parsed as HTML. Each one is followed by a break so they
                    // render on separate lines, which leaves a trailing break after the last.
                    bankCardDescriptions.append("<br>")
                }
            }
            val html = bankCardDescriptions.toString()
            binding.bankCardDescriptionView.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        // A bound card takes priority over the add option, and only the first masked PAN is
        // displayed.
        if (courier.bankCardMaskedPans.isNotEmpty()) {
            binding.addCardButton.visibility = View.GONE
            binding.deleteCardButton.visibility = View.VISIBLE
            binding.bankCardNumberView.visibility = View.VISIBLE
            binding.notice.setText(R.string.profile_settings_bank_card_attached_hint)

            // Card number in groups of four; masking characters are shown in the secondary text color
            binding.bankCardNumberView.text = buildSpannedString {
                // chunked(4) puts a space after every four characters, so 123456******7890 becomes
                // 1234 56** **** 7890.
                val uiMaskedPan = courier.bankCardMaskedPans.first().chunked(4).joinToString(" ")
                val secondaryTextColor = getColor(requireContext(), R.color.text_secondary)
                append(uiMaskedPan)
                // The builder was empty before this append, so indices in the spaced string line
                // up with the text. Each mask character gets its own one-character span, and
                // digits and spaces keep the default color.
                uiMaskedPan.forEachIndexed { index, char ->
                    if (!char.isDigit() && !char.isWhitespace()) {
                        setSpan(ForegroundColorSpan(secondaryTextColor), index, index + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        } else if (courier.isBankCardBindingAvailable) {
            binding.addCardButton.visibility = View.VISIBLE
            binding.notice.setText(R.string.profile_settings_bank_card_add_card_notice)
        } else {
            binding.notice.text = ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.addCardButton.setOnClickListener {
            startCardBinding()
        }

        binding.deleteCardButton.setOnClickListener {
            startCardUnbinding()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 123 is the request code passed in startCardBinding. A successful binding closes this
        // screen with a back press, and any other result is ignored.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            requireActivity().onBackPressed()
        }
    }

    private fun startCardBinding() {
        // Requests the binding page with a progress dialog that appears immediately (delay 0). On
        // success, the returned binding, success and fail URLs go to AddBankCardActivity, whose
        // result returns through onActivityResult.
        bankCardProvider.requestBankCardBindingPage().observeOnUi()
            .compose(DelayedProgressSingleDialogTransformer(requireContext(), delay = 0))
            .subscribe(
                {
                    startActivityForResult(
                        AddBankCardActivity.createIntent(requireContext(), it.bindingUrl, it.successUrl, it.failUrl),
                        123
                    )
                },
                {
                    // The unknown-error text covers non-API failures and every API code except the
                    // two mapped below.
                    var errorText = R.string.get_card_data_error_unknown
                    if (it is ApiException) {
                        errorText = when (it.error.primaryCode) {
                            ApiErrorCode.CARD_ALREADY_BOUND -> R.string.get_card_data_error_card_already_filled
                            ApiErrorCode.CARD_BINDING_REQUESTS_LIMIT_EXCEEDED -> R.string.get_card_binding_too_many_requests
                            else -> errorText
                        }
                    }
                    showAlertDialogWithCallbacksAndDefaults(
                        icon = AlertIcon.ErrorIcon,
                        title = getString(R.string.error),
                        message = getString(errorText),
                        positiveOption = AlertOption(getString(R.string.ok), AlertOption.OptionStyle.SecondaryStyle)
                    )
                    // The courier is refreshed after any binding-request failure. onErrorComplete
                    // drops the refresh's own errors, so a failed refresh raises no second alert.
                    courierProvider.refreshCourier().onErrorComplete().subscribe()
                }
            ).let(::addDisposable)
    }

    /**
     * Only the yes option carries a callback, so unbindCard runs only after the user confirms. The
     * no option has no action attached.
     */
    private fun startCardUnbinding() {
        showAlertDialogWithCallbacksAndDefaults(
            icon = AlertIcon.QuestionIcon,
            message = resources.getString(R.string.profile_delete_card_message),
            positiveOption = AlertOption(getString(R.string.yes), AlertOption.OptionStyle.PrimaryButtonStyle, ::unbindCard),
            negativeOption = AlertOption(getString(R.string.no), AlertOption.OptionStyle.SecondaryButtonStyle)
        )
    }

    private fun unbindCard() {
        // Unlike startCardBinding, the progress transformer is applied here before observeOnUi. On
        // failure only an error alert is shown, and the courier is not refreshed.
        bankCardProvider.unbindBankCard()
            .compose(DelayedProgressCompletableDialogTransformer(requireContext(), delay = 0))
            .observeOnUi()
            .subscribe(
                ::onCardUnbound,
                {
                    showAlertDialogWithCallbacksAndDefaults(
                        icon = AlertIcon.ErrorIcon,
                        title = getString(R.string.error),
                        message = getString(R.string.profile_delete_card_error),
                    )
                },
            )
            .let(::addDisposable)
    }

    private fun onCardUnbound() {
        // The refresh result is not awaited and its errors are ignored, so the success dialog
        // appears right away.
        courierProvider.refreshCourier().onErrorComplete().subscribe()
        showAlertDialogWithCallbacksAndDefaults(
            icon = AlertIcon.SuccessIcon,
            title = getString(R.string.add_card_success_title),
            message = getString(R.string.profile_delete_card_success),
        )
    }
}
