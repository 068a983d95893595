/*
 * Shows a file requisite's description above a child upload-file fragment, both taken from the
 * settings item's requisite. The child is created once in onCreate, while the description and the
 * view tag are set once the view exists.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.databinding.ProfileSettingsFileFieldFragmentBinding
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsFileField
import com.zenberel.delivery.ui.util.upload.file.UploadFileFragment
import my.delivery.R
import ru.mibetec.base.utils.addFragment
import ru.mibetec.base.utils.setText
import ru.mibetec.base.utils.viewBinding

class ProfileSettingsFileFieldFragment : ProfileSettingsBlockFragment<ProfileSettingsFileField>() {

    private val binding by viewBinding(
        ProfileSettingsFileFieldFragmentBinding::inflate
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs only on first creation, because after recreation the child fragment manager
        // already restores the upload fragment. block must be readable this early, before any view
        // exists.
        if (savedInstanceState == null) addFragment(childFragmentManager, R.id.container) {
            UploadFileFragment.newInstance(
                block.requisite.title,
                block.requisite
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val requisite = block.requisite
        // Stores the requisite key as the root view's tag, where any code holding the view can
        // read it.
        view.tag = requisite.key

        setText(binding.description, requisite.description)
    }
}
