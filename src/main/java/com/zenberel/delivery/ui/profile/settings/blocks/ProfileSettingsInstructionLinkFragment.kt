/*
 * Shows a link whose text comes from the block; tapping it opens an alert with the matching
 * instruction from the server config. The lookup runs on each click, so it uses whatever config
 * appConfigProvider returns at that moment.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsInstructionLink
import app.ui.binding.ProfileSettingsInstructionLinkBinding as ProfileSettingsInstructionLinkFragmentBinding
import javax.inject.Inject
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.appconfig.AppConfigSource

/**
 * Class to display [ProfileSettingsInstructionLink]
 */
class ProfileSettingsInstructionLinkFragment :
    ProfileSettingsBlockFragment<ProfileSettingsInstructionLink>() {

    @Inject
    lateinit var appConfigProvider: AppConfigSource

    private val binding by viewBinding(ProfileSettingsInstructionLinkFragmentBinding::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.instructionLink.setText(block.text)
        binding.instructionLink.setOnClickListener {
            // Takes the first instruction whose code equals block.type.code. If none matches,
            // error throws IllegalStateException from inside the click handler.
            val message = appConfigProvider.getServerConfig()
                .instructions
                .firstOrNull { instruction ->
                    instruction.code == block.type.code
                }
                ?: error("Missing instruction for ${block.type}")
            // The title is a string resource taken from the block, and the instruction's
            // contentHtml becomes the alert message.
            showAlertDialogWithCallbacksAndDefaults(
                title = getString(block.alertTitle),
                message = message.contentHtml
            )
        }
    }
}
