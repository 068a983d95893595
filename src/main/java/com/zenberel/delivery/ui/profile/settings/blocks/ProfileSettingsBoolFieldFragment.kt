/*
 * Shows one yes/no requisite as a toggle next to a title that can link to the server's legal
 * documents. When the view is created, the toggle starts from the courier's stored value, or from
 * the requisite's default if there is none. The title is filled with URLs from the app's server
 * config. collectValues reports the toggle state as it is at the moment it is called.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ProfileSettingsBoolFieldFragmentBinding
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBoolField
import javax.inject.Inject
import requisites.requisiteValueOf
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.appconfig.AppConfigSource

class ProfileSettingsBoolFieldFragment : ProfileSettingsBlockFragment<ProfileSettingsBoolField>() {

    @Inject
    lateinit var appConfigProvider: AppConfigSource

    @Inject
    lateinit var strings: Strings

    private val binding by viewBinding(ProfileSettingsBoolFieldFragmentBinding::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the exact strings "true" and "false" parse. A missing courier, a missing value or a
        // value such as "TRUE" all fall back to the requisite's default.
        binding.toggle.isChecked = courierProvider.courier?.getRequisiteValue(block.requisite)?.toBooleanStrictOrNull()
            ?: block.requisite.default

        val serverConfig = appConfigProvider.serverConfig

        // The title may reference the documents either as named arguments or as scheme-like placeholders
        binding.textView.text = strings.formatNamed(
            block.requisite.title,
            mapOf(
                "eula_url" to serverConfig.eulaUrl,
                "privacy_policy_url" to serverConfig.privacyPolicyUrl,
                "marketing_agreement_url" to serverConfig.agreementToReceiveMarketingNotificationsUrl
            )
        )
            .replace("://eula", serverConfig.eulaUrl)
            .replace("://privacy_policy", serverConfig.privacyPolicyUrl)
            .replace("://marketing_agreement", serverConfig.agreementToReceiveMarketingNotificationsUrl)
    }

    /**
     * Sends the live toggle state, not the courier's stored value, so any change the user made is
     * included.
     */
    override fun collectValues(): BlockContent {
        return BlockContent.Values(block.requisite to requisiteValueOf(binding.toggle.isChecked))
    }
}
