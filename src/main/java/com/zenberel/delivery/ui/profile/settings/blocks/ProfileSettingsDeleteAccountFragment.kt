/*
 * Renders a single button that opens the account deletion screen after a bottom-sheet
 * confirmation. The view comes from an inflated binding, and the label and all dialog texts are
 * read through the injected Strings. Only the positive option carries a callback; the negative one
 * is passed without any. Instances are built through newInstance so the base class receives its
 * container id and settings item as arguments.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.DeleteAccountButtonBinding as ProfileSettingsFragmentDeleteAccountBinding
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsDeleteAccount
import com.zenberel.delivery.ui.profile.deletion.DeleteAccountFragment
import javax.inject.Inject
import my.delivery.R
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.AlertStyle
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.base.BaseScreenActivity
import ru.mibetec.base.utils.viewBinding

class ProfileSettingsDeleteAccountFragment : ProfileSettingsBlockFragment<ProfileSettingsDeleteAccount>() {

    @Inject lateinit var strings: Strings

    private val binding by viewBinding(
        ProfileSettingsFragmentDeleteAccountBinding::inflate
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.button.text = strings.getString(R.string.profile_edit_delete_account_button)
        // Each tap only shows the confirmation; the deletion screen is opened solely from the
        // dialog's positive option.
        binding.button.setOnClickListener {
            showConfirmationAlert()
        }
    }

    private fun showConfirmationAlert() {
        // Ask for confirmation before opening the account deletion screen
        showAlertDialogWithCallbacksAndDefaults(
            style = AlertStyle.BOTTOM_SHEET_DIALOG,
            icon = AlertIcon.CustomIcon(R.drawable.ic_profile_delete_account_trashcan),
            title = strings.getString(R.string.delete_account_title),
            message = strings.getString(R.string.delete_account_description),
            positiveOption = AlertOption(
                title = strings.getString(R.string.delete_account_delete_button),
                style = AlertOption.OptionStyle.PrimaryButtonStyle,
                onClick = {
                    (requireActivity() as BaseScreenActivity).openScreen(DeleteAccountFragment())
                }
            ),
            negativeOption = AlertOption(
                title = strings.getString(R.string.delete_account_cancel_button),
                style = AlertOption.OptionStyle.SecondaryButtonStyle
            )
        )
    }

    companion object {
        /**
         * Packs containerId and the settings item through the base class's newArguments, so the
         * system can recreate the fragment from its arguments alone.
         */
        fun newInstance(containerId: Int, field: ProfileSettingsDeleteAccount): ProfileSettingsDeleteAccountFragment {
            val fragment = ProfileSettingsDeleteAccountFragment()
            fragment.arguments = ProfileSettingsBlockFragment.newArguments(containerId, field)
            return fragment
        }
    }
}
