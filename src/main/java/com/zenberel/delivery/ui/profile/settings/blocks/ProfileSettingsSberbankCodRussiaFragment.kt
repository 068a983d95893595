/*
 * Shows the current courier's login and passport requisites in two text fields and returns the
 * edited values for this settings block. When the view is created, each field gets its hint, its
 * requisite and a handler that sends edit requests to showCannotChangeError. The fields are filled
 * from courierProvider only on a first creation. collectValues later reads both fields back, keyed
 * by requisite.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.SberbankCodRussiaBinding as ProfileSettingsSberbankCodRussiaFragmentBinding
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsSberbankCodRussia
import requisites.PassportRequisites
import ru.mibetec.base.utils.viewBinding

class ProfileSettingsSberbankCodRussiaFragment : ProfileSettingsBlockFragment<ProfileSettingsSberbankCodRussia>() {

    lateinit var profileSettingsProvider: ProfileSettingsProvider

    private val binding by viewBinding(ProfileSettingsSberbankCodRussiaFragmentBinding::inflate)

    private fun fillFields() {
        // With no courier available, both fields keep their default read-only state and stay
        // empty.
        val courier = courierProvider.value ?: return

        // A field is read-only exactly when the courier may not edit that requisite, so the two
        // fields can differ.
        binding.loginField.setReadOnly(
            !courier.canEdit(PassportRequisites.login)
        )

        val login = courier.getRequisiteValue(PassportRequisites.login)
        // A missing requisite shows as an empty field, and collectValues then returns an empty
        // value rather than null.
        binding.loginField.setValue(login ?: "")

        binding.passportField.setReadOnly(
            !courier.canEdit(PassportRequisites.passport)
        )

        val passport = courier.getRequisiteValue(PassportRequisites.passport)
        binding.passportField.setValue(passport ?: "")
    }

    /**
     * Values are read straight from the views, so this must run while the view exists.
     */
    override fun collectValues(): BlockContent.Values {
        return BlockContent.Values(
            PassportRequisites.login to binding.loginField.value,
            PassportRequisites.passport to binding.passportField.value
        )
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

        binding.loginFieldLayout.hint = getString(PassportRequisites.login.hint)
        binding.loginField.setRequisite(PassportRequisites.login)
        binding.loginField.setOnEditRequested(::showCannotChangeError)

        binding.passportFieldLayout.hint = getString(PassportRequisites.passport.hint)
        binding.passportField.setRequisite(PassportRequisites.passport)
        binding.passportField.setOnEditRequested(::showCannotChangeError)

        // On recreation the courier's stored values are not reapplied, so they do not overwrite
        // what the fields already hold.
        if (savedInstanceState == null) {
            fillFields()
        }
    }
}
