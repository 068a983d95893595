/*
 * Shows one photo-upload requisite. On first creation it embeds an UploadPhotoFragment for the
 * block's requisite; then it shows the requisite's description or hides that text, and tags the
 * root view with the requisite key. Once a courier is known, the whole block is hidden when the
 * block asks to be hidden while not editable and the courier cannot edit that requisite.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsPhotoField
import com.zenberel.delivery.ui.util.upload.photo.UploadPhotoFragment
import app.ui.binding.ProfileSettingsPhotoFieldFragmentBinding
import my.delivery.R
import ru.mibetec.base.utils.addFragment
import ru.mibetec.base.utils.setTextFromResOrHide
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.courier.local.models.Courier

class ProfileSettingsPhotoFieldFragment : ProfileSettingsBlockFragment<ProfileSettingsPhotoField>() {

    private val binding by viewBinding(ProfileSettingsPhotoFieldFragmentBinding::inflate)

    override fun onCourierLoaded(courier: Courier) {
        // For example, with isHiddenWhenNotEditable true and the requisite not editable, hidden is
        // true. With the flag false, the block stays visible whatever the editability.
        val hidden = block.isHiddenWhenNotEditable && !courier.isRequisiteEditable(block.requisite)
        binding.rootView.setVisibleOrGone(!hidden)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adds the upload fragment only on first creation; after a restore the child fragment
        // manager brings the fragment back, and adding it again would add a second copy.
        if (savedInstanceState == null) childFragmentManager.addFragment(R.id.container) {
            UploadPhotoFragment.newInstance(block.requisite.title, block.requisite)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.description.setTextFromResOrHide(block.requisite.description)
        view.tag = block.requisite.key

        // Applies the visibility rule right away when a courier is already present.
        courierProvider.courier?.let { onCourierLoaded(it) }
    }
}
