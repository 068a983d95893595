/*
 * Shows one date requisite in a date field and reports the chosen date when the parent collects
 * values. On first creation, the field is filled from the current courier. When collecting, the
 * date is formatted with DateFormatter2, or an empty string is sent if no date is set.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ProfileSettingsDateFieldBinding as ProfileSettingsDateFieldFragmentBinding
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsDateField
import ru.mibetec.base.formatter.date.DateFormatter2
import javax.inject.Inject
import ru.mibetec.base.utils.viewBinding

class ProfileSettingsDateFieldFragment : ProfileSettingsBlockFragment<ProfileSettingsDateField>() {

    @Inject
    lateinit var profileSettingsProvider: ProfileSettingsProvider

    private val binding by viewBinding(ProfileSettingsDateFieldFragmentBinding::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The requisite is set before any value, so the field knows which requisite it holds when
        // the courier value is applied.
        binding.dateField.requisite = block.requisite

        // The courier value is applied only on first creation. After recreation it is not applied
        // again, so the field keeps whatever value it has.
        if (savedInstanceState == null) {
            applyCourierValue()
        }
    }

    private fun applyCourierValue() {
        binding.dateField.setValueFromCourier(courierProvider.courier, block.requisite)
    }

    override fun collectValues(): BlockContent.Values {
        val requisite = block.requisite
        // If no date is set, the empty string is sent, so a cleared date still appears under the
        // requisite's key.
        val value = binding.dateField.value?.let(DateFormatter2::format) ?: ""
        return BlockContent.Values(requisite to value)
    }
}
