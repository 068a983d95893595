/*
 * Displays a static description line: the settings item supplies a string resource id and the
 * binding's text view shows it.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ProfileSettingsDescriptionTextBinding as ProfileSettingsDescriptionTextFragmentBinding
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsDesctiptionText
import ru.mibetec.base.utils.viewBinding

class ProfileSettingsDescriptionTextFragment : ProfileSettingsBlockFragment<ProfileSettingsDesctiptionText>() {

    private val binding by viewBinding(
        ProfileSettingsDescriptionTextFragmentBinding::inflate
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setText with an Int treats it as a string resource id, so textResId must name an
        // existing string or the call throws Resources.NotFoundException.
        binding.textView.setText(block.textResId)
    }
}
