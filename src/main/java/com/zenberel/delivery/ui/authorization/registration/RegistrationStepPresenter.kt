/*
 * Drives one registration step. It looks up the optional rules, citizenship and Turkish working
 * type fields in its step. On first attach it sets the action button title, subscribes to those
 * fields and applies their current values once. Each field change then updates control groups
 * across the whole form and the action button's visibility. onDestroy unsubscribes the same
 * listener instances, because each listener is stored in a field.
 */
package com.zenberel.delivery.ui.authorization.registration

import app.abtest.AbTestProvider
import com.zenberel.delivery.model.registration.form.items.fields.BirthDateField
import com.zenberel.delivery.model.registration.form.items.fields.Citizenship
import com.zenberel.delivery.model.registration.form.items.fields.CitizenshipField
import com.zenberel.delivery.model.registration.form.items.fields.PassportPhoto2Field
import com.zenberel.delivery.model.registration.form.items.fields.RulesAcceptedField
import com.zenberel.delivery.model.registration.form.items.fields.TurkishWorkingType
import com.zenberel.delivery.model.registration.form.items.fields.TurkishWorkingTypeField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import my.delivery.R
import org.joda.time.LocalDate
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.RegistrationFormOpened
import ru.mibetec.model.appconfig.AppConfigSource

class RegistrationStepPresenter(
    private val registrationForm: RegistrationForm,
    val registrationStep: RegistrationStep,
    private val abTestingProvider: AbTestProvider,
    private val appConfigProvider: AppConfigSource,
    private val strings: Strings
) : BaseMoxyPresenter<RegistrationStepView>() {
    /**
     * findField gives null when this step lacks that field, and every use below is null-safe, so
     * the matching logic is then skipped.
     */
    private val rulesField = registrationStep.findField(RulesAcceptedField::class.java)
    private val citizenshipField = registrationStep.findField(CitizenshipField::class.java)
    private val turkishWorkingTypeField = registrationStep.findField(TurkishWorkingTypeField::class.java)
    /**
     * Searched in the whole form, not just this step, and only when this step has a citizenship
     * field. It is kept so its listener can be removed in onDestroy.
     */
    private var ageField: BirthDateField? = null

    /**
     * Kept as fields so the exact same lambda instance passed to add is later passed to remove in
     * onDestroy.
     */
    private val onRulesFieldChanged: (Boolean) -> Unit = { updateNextButton() }
    private val onCitizenshipChanged: (Citizenship?) -> Unit = {
        updateCitizenshipOptions()
        updateNextButton()
    }
    private val onTurkishWorkingTypeChanged: (TurkishWorkingType?) -> Unit = {
        updateTurkishTaxRecord()
        updateNextButton()
    }
    /**
     * The birthday matters because age under 18 restricts the citizenship choices.
     */
    private val onBirthdayChanged: (LocalDate?) -> Unit = {
        updateCitizenshipOptions()
        updateNextButton()
    }

    fun onCompleteClicked() {
        viewState.navigateNext()
    }

    fun onRulesClicked() {
        // The EULA address is read from the server config at click time, not cached.
        viewState.openRulesScreen(appConfigProvider.getServerConfig().eulaUrl)
    }

    private fun updateNextButton() {
        // A step without a rules field always shows the button, since isRulesAccepted then returns
        // true.
        if (isRulesAccepted()) viewState.showActionButton() else viewState.hideActionButton()
    }

    private fun updateCitizenshipOptions() {
        // When restricted, only "citizenship_everyone" stays enabled, and the PassportPhoto2Field
        // required flag is left as it was.
        if (isCitizenshipRestricted()) {
            registrationForm.setControlGroupEnabled(
                "citizenship",
                false
            )
            registrationForm.setControlGroupEnabled(
                "citizenship_everyone",
                true
            )
            registrationForm.setControlGroupEnabled(
                "citizenship_domestic",
                false
            )
            registrationForm.setControlGroupEnabled(
                "citizenship_foreign",
                false
            )
        } else {
            registrationForm.setControlGroupEnabled(
                "citizenship",
                true
            )

            // For example, DOMESTIC enables everyone and domestic and disables foreign. With no
            // choice yet (null), all three groups are disabled.
            when (citizenshipField?.citizenship) {
                Citizenship.DOMESTIC -> {
                    registrationForm.setControlGroupEnabled(
                        "citizenship_everyone",
                        true
                    )
                    registrationForm.setControlGroupEnabled(
                        "citizenship_domestic",
                        true
                    )
                    registrationForm.setControlGroupEnabled(
                        "citizenship_foreign",
                        false
                    )
                }
                Citizenship.FOREIGN -> {
                    registrationForm.setControlGroupEnabled(
                        "citizenship_everyone",
                        true
                    )
                    registrationForm.setControlGroupEnabled(
                        "citizenship_domestic",
                        false
                    )
                    registrationForm.setControlGroupEnabled(
                        "citizenship_foreign",
                        true
                    )
                }
                null -> {
                    registrationForm.setControlGroupEnabled(
                        "citizenship_everyone",
                        false
                    )
                    registrationForm.setControlGroupEnabled(
                        "citizenship_domestic",
                        false
                    )
                    registrationForm.setControlGroupEnabled(
                        "citizenship_foreign",
                        false
                    )
                }
            }

            // Searched in the whole form. The second passport photo is required only for DOMESTIC;
            // FOREIGN, null, or no citizenship field on this step makes it optional.
            registrationForm.findField(PassportPhoto2Field::class.java)
                ?.isRequired = citizenshipField?.citizenship == Citizenship.DOMESTIC
        }
    }

    private fun updateTurkishTaxRecord() {
        // Enabled only for SELF_EMPLOYED; any other type, a null type or a missing field disables
        // the group.
        if (turkishWorkingTypeField?.type == TurkishWorkingType.SELF_EMPLOYED) {
            registrationForm.setControlGroupEnabled(
                "turkish_tax_plate_record",
                true
            )
        } else {
            registrationForm.setControlGroupEnabled(
                "turkish_tax_plate_record",
                false
            )
        }
    }

    /**
     * A missing rules field counts as accepted.
     */
    private fun isRulesAccepted(): Boolean = rulesField?.isAccepted ?: true

    private fun isCitizenshipRestricted(): Boolean {
        // A missing age field or an unknown age counts as not underage. An age of 17 gives true,
        // and 18 gives false.
        val isUnderageForRegistration = ageField?.getAge()?.let { it < 18 } ?: false

        // Either the server switch being off or the user being underage is enough to restrict.
        return !appConfigProvider.getServerConfig().isCitizenshipSelectionEnabled || isUnderageForRegistration
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The last step's button registers, and every other step's button moves on.
        if (registrationStep.isLast()) {
            viewState.setActionButtonTitle(strings.getString(R.string.auth_register))
        } else {
            viewState.setActionButtonTitle(strings.getString(R.string.next))
        }

        // Sets the initial button state from the current rules value, before any listener can
        // fire.
        updateNextButton()

        rulesField?.addAcceptedListener(onRulesFieldChanged)
        citizenshipField?.addCitizenshipListener(onCitizenshipChanged)
        turkishWorkingTypeField?.addListener(onTurkishWorkingTypeChanged)

        // The age field is looked up only for a step with a citizenship field. Calling
        // updateCitizenshipOptions once makes the form match the current values before any change
        // arrives.
        if (citizenshipField != null) {
            ageField = registrationForm.findField(BirthDateField::class.java).also {
                it?.addListener(onBirthdayChanged)
            }
            updateCitizenshipOptions()
        }

        if (turkishWorkingTypeField != null)
            updateTurkishTaxRecord()

        // onFirstViewAttach runs once per presenter, so each step instance logs this event once.
        Analytics.logEvent(RegistrationFormOpened(registrationStep.index))
    }

    /**
     * ageField stays null if this step never had a citizenship field, so its removal is then
     * skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        rulesField?.removeAcceptedListener(onRulesFieldChanged)
        citizenshipField?.removeCitizenshipListener(onCitizenshipChanged)
        turkishWorkingTypeField?.removeListener(onTurkishWorkingTypeChanged)
        ageField?.removeListener(onBirthdayChanged)
    }
}
