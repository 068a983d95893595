/*
 * Shows the courier's Russian passport and birth-date requisites in six input fields, and turns
 * what the fields hold back into requisite/value pairs. On a fresh view, each field is first bound
 * to the courier and a requisite, and then shown or hidden. The two date fields are also made
 * read-only unless the requisite is editable. After a state restore the fields are not bound
 * again; only visibility and read-only state are set again, and the fields keep their restored
 * contents.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsPassportRussia
import com.zenberel.delivery.ui.profile.settings.views.RequisiteView
import com.zenberel.delivery.ui.profile.settings.views.TextRequisiteField
import databinding.ProfileSettingsPassportRussiaFragmentBinding
import dates.formatDate
import javax.inject.Inject
import requisites.BirthDateRequisites
import requisites.PassportRequisites
import ru.mibetec.base.ui.views.CustomTextInputLayout
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding

class ProfileSettingsPassportRussiaFragment : ProfileSettingsBlockFragment<ProfileSettingsPassportRussia>() {

    private val binding by viewBinding(ProfileSettingsPassportRussiaFragmentBinding::inflate)

    @Inject
    lateinit var settingsProvider: ProfileSettingsProvider

    /**
     * Dates become strings through formatDate, and an empty date field gives an empty string
     * rather than null, so all six keys always appear in the result.
     */
    override fun collectValues() = BlockContent.Values(
        PassportRequisites.PASSPORT_NUMBER to binding.passportNumberField.value,
        PassportRequisites.PASSPORT_ISSUER to binding.passportIssuerField.value,
        PassportRequisites.PASSPORT_ISSUE_DATE to (binding.passportIssueDateField.value?.let { formatDate(it) } ?: ""),
        BirthDateRequisites.BIRTH_DATE to (binding.dateOfBirthField.value?.let { formatDate(it) } ?: ""),
        PassportRequisites.REGISTRATION to binding.passportRegistrationField.value,
        PassportRequisites.REGISTRATION_ZIP to binding.passportPostalIndexField.value,
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // The date hints come from the requisites' hint resources and are set on the layouts
            // on every view creation, a restore included.
            passportIssueDateLayout.hint = getString(PassportRequisites.PASSPORT_ISSUE_DATE.hint)
            dateOfBirthLayout.hint = getString(BirthDateRequisites.BIRTH_DATE.hint)

            // A null bundle means a first creation, so the fields are bound from the courier;
            // after a restore, binding again would overwrite the restored field contents.
            if (savedInstanceState == null) {
                populateFields()
            } else {
                reapplyRequisiteState()
            }
        }
    }

    private fun populateFields() {
        // With no courier nothing is bound, and every field keeps its layout defaults.
        val courier = courierProvider.courier ?: return

        with(binding) {
            passportNumberField.bind(courier, PassportRequisites.PASSPORT_NUMBER)
            passportIssuerField.bind(courier, PassportRequisites.PASSPORT_ISSUER)
            passportIssueDateField.bind(courier, PassportRequisites.PASSPORT_ISSUE_DATE)
            dateOfBirthField.bind(courier, BirthDateRequisites.BIRTH_DATE)
            passportRegistrationField.bind(courier, PassportRequisites.REGISTRATION)
            passportPostalIndexField.bind(courier, PassportRequisites.REGISTRATION_ZIP)
        }

        // Binding must come first, because the helpers below read each field's requisite and
        // checkNotNull throws IllegalStateException when it has not been set.
        with(binding) {
            applyRequisiteVisibility(passportNumberField)
            applyRequisiteVisibility(passportIssuerField)
            applyDateRequisite(passportIssueDateLayout, passportIssueDateField)
            applyDateRequisite(dateOfBirthLayout, dateOfBirthField)
            applyRequisiteVisibility(passportRegistrationField)
            applyRequisiteVisibility(passportPostalIndexField)
        }
    }

    // Reapplies visibility and read-only state after a restore without binding the fields again
    private fun reapplyRequisiteState() {
        val courier = courierProvider.courier ?: return
        with(binding) {
            // Only a true answer shows a field, and below, only a true answer from
            // isRequisiteEditable lets a date field be edited; any other answer hides it or keeps
            // it read-only.
            passportNumberField.setVisibleOrGone(courier.isRequisiteVisible(PassportRequisites.PASSPORT_NUMBER) == true)
            passportIssuerField.setVisibleOrGone(courier.isRequisiteVisible(PassportRequisites.PASSPORT_ISSUER) == true)
            passportIssueDateLayout.setVisibleOrGone(courier.isRequisiteVisible(PassportRequisites.PASSPORT_ISSUE_DATE) == true)
            passportIssueDateField.setReadOnly(courier.isRequisiteEditable(PassportRequisites.PASSPORT_ISSUE_DATE) != true)
            dateOfBirthLayout.setVisibleOrGone(courier.isRequisiteVisible(BirthDateRequisites.BIRTH_DATE) == true)
            dateOfBirthField.setReadOnly(courier.isRequisiteEditable(BirthDateRequisites.BIRTH_DATE) != true)
            passportRegistrationField.setVisibleOrGone(courier.isRequisiteVisible(PassportRequisites.REGISTRATION) == true)
            passportPostalIndexField.setVisibleOrGone(courier.isRequisiteVisible(PassportRequisites.REGISTRATION_ZIP) == true)
        }
    }

    /**
     * A null courier makes the comparison false, so the field is hidden.
     */
    private fun applyRequisiteVisibility(layout: TextRequisiteField) {
        val requisite = checkNotNull(layout.requisite) { "requisites should be initialized at this moment" }
        layout.setVisibleOrGone(courierProvider.courier?.isRequisiteVisible(requisite) == true)
    }

    // Date fields stay read-only unless the courier is allowed to edit the requisite
    private fun <T> applyDateRequisite(layout: CustomTextInputLayout, field: T) where T : View, T : RequisiteView {
        val requisite = checkNotNull(field.requisite) { "requisites should be initialized at this moment" }
        layout.setVisibleOrGone(courierProvider.courier?.isRequisiteVisible(requisite) == true)
        field.setReadOnly(courierProvider.courier?.isRequisiteEditable(requisite) != true)
    }
}
