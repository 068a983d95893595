/*
 * Shows the single requisite named by block as a text input bound to the current courier, and
 * returns what the user typed under that requisite. Binding happens once the view exists.
 * Collection reads the field's current text, removing spaces for one requisite type.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ProfileSettingsTextFieldBinding as ProfileSettingsTextFieldFragmentBinding
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsTextField
import requisites.RequisiteTypes
import ru.mibetec.base.utils.viewBinding

class ProfileSettingsTextFieldFragment : ProfileSettingsBlockFragment<ProfileSettingsTextField>() {

    private val binding by viewBinding(ProfileSettingsTextFieldFragmentBinding::inflate)

    /**
     * The returned pair always uses block.requisite as its key, so each instance reports exactly
     * one value.
     */
    override fun collectValues(): BlockContent {
        val value = binding.textInputLayout.value

        // Для этого реквизита пробелы из введённого значения удаляются
        val finalValue = if (block.requisite == RequisiteTypes.spaceFormattedRequisite) {
            // Only space characters are removed: "12 34 56" becomes "123456", while tabs or other
            // whitespace stay.
            value.replace(" ", "")
        } else {
            value
        }

        return BlockContent.Values(block.requisite to finalValue)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val courier = courierProvider.value

        // Without a courier the field is not bound and shows no stored value, but collectValues
        // still returns its text.
        if (courier != null) {
            binding.textInputLayout.bind(
                courier,
                block.requisite
            )
        }
    }
}
