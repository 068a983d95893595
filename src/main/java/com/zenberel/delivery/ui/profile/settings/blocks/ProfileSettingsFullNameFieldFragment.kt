/*
 * Builds one text input per requisite of the block, fills each input with the courier's current
 * value, and reads the inputs back when the settings screen collects values. onViewCreated creates
 * the inputs and records each one in fieldsByRequisite before bindRequisiteValues runs.
 * bindRequisiteValues and collectValues both look fields up by requisite, and onDestroyView
 * empties the map, so both lookups work only while the view exists.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsFullNameField
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import com.zenberel.delivery.ui.profile.settings.views.TextRequisiteField
import app.ui.binding.ProfileSettingsFullNameFieldBinding as ProfileSettingsFullNameFieldFragmentBinding
import javax.inject.Inject
import ru.mibetec.base.ui.views.CustomTextInputLayout
import ru.mibetec.base.utils.fragmentDpToPx
import ru.mibetec.base.utils.viewBinding

/**
 * Class to display [ProfileSettingsFullNameField]
 */
class ProfileSettingsFullNameFieldFragment : ProfileSettingsBlockFragment<ProfileSettingsFullNameField>() {

    @Inject
    lateinit var profileSettingsProvider: ProfileSettingsProvider
    private val fieldsByRequisite = HashMap<TextRequisite, TextRequisiteField>()
    private val binding by viewBinding(ProfileSettingsFullNameFieldFragmentBinding::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        block.requisites.forEach { requisite ->
            val layout = CustomTextInputLayout(requireContext())
            val field = TextRequisiteField.create(layout)
            // The edit request only triggers showCannotChangeError.
            field.setOnEditRequested {
                showCannotChangeError()
            }

            fieldsByRequisite[requisite] = field
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            // Indents each input 16dp from the start edge, converted to pixels for the current
            // density.
            params.marginStart = fragmentDpToPx(16)
            layout.hint = getString(requisite.hint)
            binding.content.addView(layout, params)
        }
        // This call must come after the loop, because it reads fields from the map and the `!!`
        // throws for any requisite not yet added.
        bindRequisiteValues()
    }

    override fun collectValues(): ProfileSettingsBlockFragment.BlockContent.Values {
        return ProfileSettingsBlockFragment.BlockContent.valuesOfRequisites(
            block.requisites.map { requisite ->
                val field = fieldsByRequisite[requisite]
                // The pairs follow the order of block.requisites. Calling this before
                // onViewCreated or after onDestroyView throws, because the map has no entry for
                // the requisite.
                requisite to field!!.getValue()
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops references to fields built for the destroyed view; the next onViewCreated fills
        // the map again.
        fieldsByRequisite.clear()
    }

    private fun bindRequisiteValues() {
        block.requisites.forEach { requisite ->
            val field = fieldsByRequisite[requisite]
            // A missing courier or a missing value leaves the field blank.
            field!!.setValue(courierProvider.courier?.getRequisiteValue(requisite) ?: "")
            // The field is read-only unless a courier is loaded and reports the requisite
            // editable. For example, a null courier gives `null != true`, which is true, so the
            // field is locked.
            field.setReadOnly(courierProvider.courier?.isRequisiteEditable(requisite) != true)
        }
    }
}
