/*
 * Shows an address block with an address field and a postal code field, each tied to a passport
 * requisite key. On first creation the fields and a checkbox are filled from the courier, and
 * ticking the checkbox locks both fields and copies the courier's address into them. collectValues
 * returns both entries keyed by requisite.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsAddressRussia
import app.ui.binding.ProfileSettingsAddressRussiaBinding
import javax.inject.Inject
import ru.mibetec.base.utils.viewBinding
import requisites.PassportRequisites

class ProfileSettingsAddressRussiaFragment : ProfileSettingsBlockFragment<ProfileSettingsAddressRussia>() {

    @Inject
    lateinit var profileSettingsProvider: ProfileSettingsProvider

    private val binding by viewBinding(ProfileSettingsAddressRussiaBinding::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.addressField.setRequisite(PassportRequisites.addressKey())
        binding.postalCodeField.setRequisite(PassportRequisites.postalCodeKey())
        // The listener is attached before populateFields runs, so ticking the checkbox there fires
        // onToggleReadOnly, and its copied values are then overwritten by the stored requisites.
        binding.addressMatchesPassportCheckbox.setOnCheckedChangeListener(::onToggleReadOnly)

        // Only on first creation; after recreation the views keep their restored text and check
        // state, which populating again would overwrite.
        if (savedInstanceState == null) {
            populateFields()
        }
    }

    /**
     * Each requisite key is paired with the field's current text, whether the field is locked or
     * editable.
     */
    override fun collectValues(): ProfileSettingsBlockFragment.BlockContent.Values = ProfileSettingsBlockFragment.BlockContent.Values(
        PassportRequisites.addressKey() to binding.addressField.value,
        PassportRequisites.postalCodeKey() to binding.postalCodeField.value
    )

    /**
     * Unticking only unlocks the fields and keeps their text. Ticking also replaces that text,
     * with empty text when the courier or its value is null.
     */
    private fun onToggleReadOnly(button: CompoundButton, isChecked: Boolean) {
        binding.addressField.setReadOnly(isChecked)
        binding.postalCodeField.setReadOnly(isChecked)

        if (isChecked) {
            binding.addressField.value = courierProvider.courier?.address.orEmpty()
            binding.postalCodeField.value = courierProvider.courier?.postalCode.orEmpty()
        }
    }

    private fun populateFields() {
        with (binding) {
            addressMatchesPassportCheckbox.isChecked = courierProvider.courier?.isRequisitesVerified ?: false
            addressField.visibility = View.VISIBLE
            postalCodeField.visibility = View.VISIBLE
            addressField.setReadOnly(courierProvider.courier?.isRequisitesVerified ?: true)
            postalCodeField.setReadOnly(courierProvider.courier?.isRequisitesVerified ?: true)
            addressField.value = courierProvider.courier?.getRequisite(PassportRequisites.addressKey()).orEmpty()
            postalCodeField.value = courierProvider.courier?.getRequisite(PassportRequisites.postalCodeKey()).orEmpty()
        }
    }
}
