/*
 * Offers the TurkishWorkingType constants as single-choice options in declaration order, each
 * checked when it equals field.type. Choosing self-employed writes it at once. Choosing freelance
 * leaves the field unchanged and opens a confirmation dialog that decides the stored value.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.items.fields.TurkishWorkingType
import com.zenberel.delivery.model.registration.form.items.fields.TurkishWorkingTypeField
import my.delivery.R
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.AlertStyle
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults

class RegistrationTurkishWorkingTypeFragment : AbstractSingleChoiceFieldFragment<TurkishWorkingTypeField>() {
    companion object {
    }

    /**
     * Accept stores SELF_EMPLOYED, reject stores FREELANCE, and a dismissal changes nothing. Every
     * path then calls updateOptions so the checked option matches field.type.
     */
    private fun showFreelanceConfirmationDialog() {
        showAlertDialogWithCallbacksAndDefaults(
            style = AlertStyle.BOTTOM_SHEET_DIALOG,
            icon = AlertIcon.CustomIcon(R.drawable.ic_self_employed_large),
            title = getString(R.string.self_employed_turkey_registration_banner_title),
            message = getString(R.string.self_employed_turkey_registration_banner_message),
            positiveOption = AlertOption(
                getString(R.string.self_employed_turkey_registration_banner_accept),
                style = AlertOption.OptionStyle.PrimaryButtonStyle,
                onClick = {
                    field.type = TurkishWorkingType.SELF_EMPLOYED
                    updateOptions()
                }
            ),
            negativeOption = AlertOption(
                getString(R.string.self_employed_turkey_registration_banner_reject),
                style = AlertOption.OptionStyle.SecondaryButtonStyle,
                onClick = {
                    field.type = TurkishWorkingType.FREELANCE
                    updateOptions()
                }
            ),
            onDismissed = { updateOptions() }
            )
    }

    /**
     * The count follows the enum, and the when in getOption is an exhaustive expression, so a new
     * constant will not compile until it gets a label there.
     */
    override fun getOptionCount(): Int = TurkishWorkingType.values().size

    /**
     * For example, index 0 maps to the first declared constant, and that option is checked only
     * when field.type is that same constant.
     */
    override fun getOption(index: Int): ChoiceOption = ChoiceOption(when (TurkishWorkingType.values()[index]) {
        TurkishWorkingType.FREELANCE -> getString(R.string.profile_working_type_freelance)
        TurkishWorkingType.SELF_EMPLOYED -> getString(R.string.profile_working_type_self_employed)
    },
        TurkishWorkingType.values()[index] == field.type)

    override fun getParam() = RegistrationParam.TR_WORKING_TYPE

    override fun onOptionSelected(which: Int) {
        when (TurkishWorkingType.values()[which]) {
            // Freelance is not stored here; only the dialog's reject option sets it.
            TurkishWorkingType.FREELANCE -> showFreelanceConfirmationDialog()
            TurkishWorkingType.SELF_EMPLOYED -> field.type = TurkishWorkingType.values()[which]
        }
    }
}
