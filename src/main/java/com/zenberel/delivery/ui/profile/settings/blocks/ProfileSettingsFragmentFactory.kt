/*
 * Picks the settings fragment that matches the runtime type of a profile settings block and
 * attaches the standard arguments built from the container id and the block. The `when` tries the
 * `is` checks from top to bottom and takes the first one that matches, so a block that fits more
 * than one listed type gets the earlier fragment. Only the delete-account block is built through
 * its own `newInstance`, which also receives the container id and block; every other fragment uses
 * its no-argument constructor. A block whose type is not listed is rejected with an exception
 * instead of getting a default fragment.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsAddressRussia
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsBackpackBlock
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsBankCard
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsBankDetailsRussia
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsBankSelector
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsDefaultNavigator
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsDeleteAccount
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsDesctiptionText
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsDriversLicenseRussia
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsFullNameField
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsHasBicycle
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsInstructionLink
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsPassportRussia
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsRecommender
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsRegion
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsSberbankCodRussia
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsSelfEmploymentBlock
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsTransportType
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsVehicles
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBoolField
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsDateField
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsFileField
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsPhotoField
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsTextField

/**
 * Stateless singleton: it holds no fields, so concurrent or repeated calls do not affect each
 * other.
 */
object ProfileSettingsFragmentFactory {
    /**
     * Precondition: `block` must be an instance of one of the types listed below. Any other type
     * throws IllegalArgumentException, and the message names the block's simple class name. The
     * star-projected return type lets one signature return fragments bound to different block
     * types.
     */
    fun createFragment(
        containerId: Int,
        block: ProfileSettingsBlock,
    ): ProfileSettingsBlockFragment<*> {
        // Kotlin's `when` stops at the first true branch, so a block type should be listed above
        // any broader type it extends; `else` is reached only after every `is` check fails.
        val fragment = when (block) {
            is ProfileSettingsDefaultNavigator -> ProfileSettingsDefaultNavigatorFragment()
            is ProfileSettingsTextField -> ProfileSettingsTextFieldFragment()
            is ProfileSettingsBoolField -> ProfileSettingsBoolFieldFragment()
            is ProfileSettingsPhotoField -> ProfileSettingsPhotoFieldFragment()
            is ProfileSettingsFullNameField -> ProfileSettingsFullNameFieldFragment()
            is ProfileSettingsTransportType -> ProfileSettingsTransportTypeFragment()
            is ProfileSettingsVehicles -> ProfileSettingsVehiclesFragment()
            is ProfileSettingsBankDetailsRussia -> ProfileSettingsBankDetailsRussiaFragment()
            is ProfileSettingsBankSelector -> ProfileSettingsBankSelectorFragment()
            is ProfileSettingsRegion -> ProfileSettingsRegionFragment()
            is ProfileSettingsDesctiptionText -> ProfileSettingsDescriptionTextFragment()
            is ProfileSettingsRecommender -> ProfileSettingsRecommenderFragment()
            is ProfileSettingsPassportRussia -> ProfileSettingsPassportRussiaFragment()
            is ProfileSettingsInstructionLink -> ProfileSettingsInstructionLinkFragment()
            is ProfileSettingsAddressRussia -> ProfileSettingsAddressRussiaFragment()
            is ProfileSettingsSberbankCodRussia -> ProfileSettingsSberbankCodRussiaFragment()
            is ProfileSettingsBankCard -> ProfileSettingsBankCardFragment()
            is ProfileSettingsFileField -> ProfileSettingsFileFieldFragment()
            is ProfileSettingsDateField -> ProfileSettingsDateFieldFragment()
            is ProfileSettingsHasBicycle -> ProfileSettingsHasBicycleFragment()
            is ProfileSettingsBackpackBlock -> ProfileSettingsBackpackFragment()
            is ProfileSettingsSelfEmploymentBlock -> ProfileSettingsSelfEmploymentFragment()
            is ProfileSettingsDriversLicenseRussia -> ProfileSettingsDriversLicenseRussiaFragment()
            is ProfileSettingsDeleteAccount -> ProfileSettingsDeleteAccountFragment.newInstance(containerId, block)

            else -> throw IllegalArgumentException("Unknown block type: ${block::class.java.simpleName}")
        }
        // Every branch, including the delete-account one built through newInstance, gets its
        // arguments from newArguments here. Assigning arguments replaces any Bundle that was
        // set earlier.
        fragment.arguments = ProfileSettingsBlockFragment.newArguments(containerId, block)
        // The returned fragment is only configured here; adding it to `containerId` is left to the
        // caller.
        return fragment
    }
}
