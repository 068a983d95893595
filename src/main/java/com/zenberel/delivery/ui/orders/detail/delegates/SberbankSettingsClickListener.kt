/*
 * Opens the profile settings edit screen for one settings section when the CodItem row's
 * save-credentials button is tapped. It looks the section up by tag through the
 * ProfileSettingsProvider instance.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.ui.profile.ProfilePath
import com.zenberel.delivery.ui.profile.settings.edit.sections.ProfileSettingSectionEditActivity
import app.ui.binding.CodItemBinding
import items.CodItem

internal class SberbankSettingsClickListener constructor(private val binding: AdapterDelegateViewBindingViewHolder<CodItem, CodItemBinding>): View.OnClickListener {
    override fun onClick(v: View?) {
        // A section with this tag must exist, because the `!!` below throws NullPointerException
        // when findSectionByTag returns null.
        val blockState = ProfileSettingsProvider.requireInstance().findSectionByTag(ProfilePath.Settings.Block.SBERBANK.tag)
        ProfileSettingSectionEditActivity.start(binding.context, blockState!!)
    }
}
