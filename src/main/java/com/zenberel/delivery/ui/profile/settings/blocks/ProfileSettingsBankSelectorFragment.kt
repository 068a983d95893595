/*
 * Shows a bank picker as one profile settings block and reports the chosen bank's id under the
 * block's requisite. The layout hosts a child BankSelectorFragment in the container with id
 * selector. This block looks that child up lazily and reads it only when the parent asks it to
 * collect values.
 */
package com.zenberel.delivery.ui.profile.settings.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ProfileSettingsBankSelectorBinding as ProfileSettingsBankSelectorFragmentBinding
import com.zenberel.delivery.model.profile_settings.items.ProfileSettingsBankSelector
import com.zenberel.delivery.ui.banks.BankSelectorFragment
import my.delivery.R
import ru.mibetec.base.utils.viewBinding

class ProfileSettingsBankSelectorFragment : ProfileSettingsBlockFragment<ProfileSettingsBankSelector>() {

    private val binding by viewBinding(ProfileSettingsBankSelectorFragmentBinding::inflate)

    /**
     * Resolved on first use, so it must not be read before the layout has added its child
     * fragment; the cast throws if that container holds no BankSelectorFragment.
     */
    private val bankSelector: BankSelectorFragment by lazy {
        childFragmentManager.findFragmentById(R.id.selector) as BankSelectorFragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun collectValues(): BlockContent.Values {
        // The bank id is turned into a string, so bank 42 is sent as "42".
        val requisite = block.requisite
        // With no bank selected, an empty value is sent.
        return BlockContent.Values(requisite to bankSelector.getSelectedBank()?.bankId?.toString().orEmpty())
    }
}
