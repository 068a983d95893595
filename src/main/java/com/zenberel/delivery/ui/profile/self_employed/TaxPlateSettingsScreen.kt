/*
 * Opens the profile-settings editor for the tax plate section, chosen from the sections the
 * provider lists for the country.
 */
package com.zenberel.delivery.ui.profile.self_employed

import android.content.Context
import android.content.Intent
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.ui.profile.settings.edit.sections.ProfileSettingSectionEditActivity
import com.github.terrakok.cicerone.androidx.ActivityScreen
import my.delivery.R

class TaxPlateSettingsScreen(
    private val profileSettingsProvider: ProfileSettingsProvider,
) : ActivityScreen {

    override fun createIntent(context: Context): Intent {
        return profileSettingsProvider.sectionsForCountry()
            .first { it.sectionId == R.id.section_id_tax_plate }
            .let {
                ProfileSettingSectionEditActivity.createIntent(
                    context = context,
                    section = it,
                )
            }
    }
}
