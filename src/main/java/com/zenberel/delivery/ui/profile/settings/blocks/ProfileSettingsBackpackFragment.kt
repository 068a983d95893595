/*
 * Block with no inputs of its own that hosts BackpackPublicOfferFragment inside its container
 * view.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsBackpackBlock
import app.ui.binding.ProfileSettingsBlockBackpackBinding
import my.delivery.R
import app.ui.backpack.BackpackPublicOfferFragment
import ru.mibetec.base.utils.replaceFragment
import ru.mibetec.base.utils.viewBinding

class ProfileSettingsBackpackFragment : ProfileSettingsBlockFragment<ProfileSettingsBackpackBlock>() {

    private val binding by viewBinding(ProfileSettingsBlockBackpackBinding::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    /**
     * The child fragment is placed in onCreate, before the view exists, so it runs on every
     * creation of this block, recreation included.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        childFragmentManager.replaceFragment(
            R.id.container
        ) {
            BackpackPublicOfferFragment.createInstance()
        }
    }
}
