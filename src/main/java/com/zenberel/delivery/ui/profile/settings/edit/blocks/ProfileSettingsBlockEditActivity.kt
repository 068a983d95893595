/*
 * Hosts one ProfileSettingsBlockEditFragment built from the block and title in the launching
 * intent, and builds it only when there is no saved state.
 */
package com.zenberel.delivery.ui.profile.settings.edit.blocks

import android.os.Bundle
import app.ui.BaseActivity
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import my.delivery.R
import ru.mibetec.base.ui.base.ScreenAnimation

class ProfileSettingsBlockEditActivity : BaseActivity() {
    private val rootViewId = R.id.rootView

    override val layoutResId: Int get() = rootViewId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.self_employed_activity)

        if (savedInstanceState == null) {
            // Both extras are required: this cast throws if the block extra is missing or of
            // another type, and the !! below throws if the title is missing.
            val block: ProfileSettingsBlock = intent.getSerializableExtra(EXTRA_BLOCK) as ProfileSettingsBlock
            val title = intent.getStringExtra(EXTRA_TITLE)!!

            showFragment(ProfileSettingsBlockEditFragment.newInstance(block, title), ScreenAnimation.NONE)
        }
    }

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_BLOCK = "block"
    }
}
