/*
 * Hosts the self-employment flow as a child fragment inside this block's container. The block adds
 * no fields and collects no values of its own.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ProfileSettingsSelfEmploymentFragmentBinding
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsSelfEmploymentBlock
import com.zenberel.delivery.ui.profile.self_employed.SelfEmployedFlowFragment
import my.delivery.R
import ru.mibetec.base.utils.commit
import ru.mibetec.base.utils.viewBinding

class ProfileSettingsSelfEmploymentFragment : ProfileSettingsBlockFragment<ProfileSettingsSelfEmploymentBlock>() {

    private val binding by viewBinding(ProfileSettingsSelfEmploymentFragmentBinding::inflate)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Child fragments survive view recreation and are restored after the fragment is
        // recreated. The flow is committed only while the container is empty, because a new
        // instance would replace the existing one and lose its progress.
        if (childFragmentManager.findFragmentById(R.id.container) == null) {
            childFragmentManager.commit {
                replace(R.id.container, SelfEmployedFlowFragment.createFragment())
            }
        }
    }
}
