/*
 * Serializable holder of a section's display settings and blocks, sent as one Intent extra.
 */
package com.zenberel.delivery.ui.profile.settings.edit.sections

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import java.io.Serializable

class EditableSection(
    @param:StringRes val titleResId: Int,
    val isSaveButtonVisible: Boolean,
    @param:ColorRes val bgColorRes: Int,
    val isFullScreen: Boolean,
    blocks: List<ProfileSettingsBlock>,
) : Serializable {
    /**
     * Copied into an ArrayList, so the field is Serializable and is detached from the caller's
     * list.
     */
    val blocks: ArrayList<ProfileSettingsBlock> = ArrayList(blocks)
}
