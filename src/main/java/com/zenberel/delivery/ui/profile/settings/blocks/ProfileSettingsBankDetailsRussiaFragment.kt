/*
 * Edits the courier's bank id and account number through one bank account view. On view creation,
 * the view gets its string resources and is filled from the courier, along with flags for which
 * requisites are already filled. collectValues later reads the view's current values back out as
 * requisite pairs.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.binding.BankDetailsRussiaBinding as ProfileSettingsBankDetailsRussiaFragmentBinding
import com.zenberel.delivery.model.BankInfo
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsBankDetailsRussia
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import requisites.PassportRequisites
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.utils.viewBinding

class ProfileSettingsBankDetailsRussiaFragment : ProfileSettingsBlockFragment<ProfileSettingsBankDetailsRussia>() {

    private val binding by viewBinding (ProfileSettingsBankDetailsRussiaFragmentBinding::inflate)

    lateinit var profileSettingsProvider: ProfileSettingsProvider
    lateinit var strings: Strings

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Strings are set before bindBankInfo fills the view.
        binding.bankAccountView.setStrings(strings)

        bindBankInfo()
    }

    /**
     * Pairs each of the two requisites with the view's current value. toList on a HashMap gives
     * the pairs in no fixed order.
     */
    override fun collectValues(): ProfileSettingsBlockFragment.BlockContent {
        return ProfileSettingsBlockFragment.BlockContent.valuesOfRequisites(
            hashMapOf<TextRequisite, String>().apply {
                put(PassportRequisites.bankId, binding.bankAccountView.bankInfo.bankId)
                put(PassportRequisites.bankAccount, binding.bankAccountView.bankInfo.bankAccount)
            }.toList()
        )
    }

    private fun bindBankInfo() {
        // A missing courier yields a BankInfo holding two nulls.
        binding.bankAccountView.setBankInfo(
            BankInfo(
                courierProvider.courier?.bankId,
                courierProvider.courier?.accountNumber
            )
        )

        val innFilled = courierProvider.courier?.isRequisiteFilled(PassportRequisites.bankId) ?: false
        val bankIdFilled = courierProvider.courier?.isRequisiteFilled(PassportRequisites.bankAccount) ?: false
        // The first flag comes from the bankId requisite and the second from bankAccount. Without
        // a courier, both are false.
        binding.bankAccountView.setRequisitesFilled(innFilled, bankIdFilled)
    }
}
