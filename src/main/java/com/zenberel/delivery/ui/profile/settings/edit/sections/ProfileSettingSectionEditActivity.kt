/*
 * Opens the editing screen for a profile-settings section. createIntent copies the section's title
 * resource, save-button flag, background colour, full-screen flag and blocks into an
 * EditableSection and puts it in the intent. onCreate reads that extra back and shows a
 * ProfileSettingSectionEditFragment built from it, only when there is no saved state. Callers
 * launch the screen through start, or through createIntent when they need the Intent itself.
 */
package com.zenberel.delivery.ui.profile.settings.edit.sections

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.BaseActivity
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsSection
import my.delivery.R

class ProfileSettingSectionEditActivity : BaseActivity() {

    override val layoutResId: Int get() = R.id.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.routing_activity)
        if (savedInstanceState == null) {
            val rawExtra = intent.getSerializableExtra(KEY_EXTRA_SECTION)
            // A missing or wrongly typed extra gives null here, and requireNotNull then throws
            // IllegalArgumentException with the key in its message.
            val extra: EditableSection? = (rawExtra as? EditableSection)
            requireNotNull(extra) { "extra '$KEY_EXTRA_SECTION' should exist" }

            showFragment(ProfileSettingSectionEditFragment.newInstance(extra))
        }
    }

    companion object {
        private const val KEY_EXTRA_SECTION = "extras.section"

        fun createIntent(context: Context, section: ProfileSettingsSection): Intent {
            // The section's screenResId becomes the EditableSection's titleResId.
            val activityTitleResId: Int = section.screenResId
            val isSaveButtonVisible: Boolean = section.isSaveButtonVisible
            val bgColorRes: Int = section.bgColorRes
            val blocks: List<ProfileSettingsBlock> = section.blocks
            val isFullScreen: Boolean = section.isFullScreen

            val editableSection = EditableSection(
                activityTitleResId,
                isSaveButtonVisible,
                bgColorRes,
                isFullScreen,
                blocks
            )

            return Intent(context, ProfileSettingSectionEditActivity::class.java)
                .putExtra(KEY_EXTRA_SECTION, editableSection)
        }

        fun start(
            context: Context,
            section: ProfileSettingsSection,
        ) {
            context.startActivity(createIntent(context, section))
        }
    }
}
