/*
 * Shows the editor for one profile-settings block: a title bar with its send button turned on, and
 * a container that holds a child fragment for the block, made by ProfileSettingsFragmentFactory.
 * The block and title are read only from the argument bundle that newInstance builds, so the
 * fragment has to be created through newInstance.
 */
package com.zenberel.delivery.ui.profile.settings.edit.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsBlock
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsFragmentFactory
import app.ui.binding.ProfileSettingsBlockEditBinding
import io.intercom.android.sdk.utilities.KeyboardUtils
import my.delivery.R
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.utils.viewBinding

class ProfileSettingsBlockEditFragment : BaseFragment() {
    private val binding: ProfileSettingsBlockEditBinding by viewBinding(ProfileSettingsBlockEditBinding::inflate)

    /**
     * Reads the block from the arguments on first access and then keeps it; requireArguments
     * throws if no arguments were set.
     */
    private val blockLazy = lazy { requireArguments().getSerializable(BLOCK) as ProfileSettingsBlock }

    val block: ProfileSettingsBlock
        get() = blockLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.activityBar.setTitle(requireArguments().getString(TITLE))
        binding.activityBar.setSendButtonVisibility(true)

        // Runs only on first creation, because after recreation the child fragment manager
        // restores the tagged child itself and adding again would stack a second copy.
        if (savedInstanceState == null) {
            val fragment = ProfileSettingsFragmentFactory
                .createFragment(R.id.fragmentContainer, block)

            // commitNow attaches the child synchronously, before onViewCreated returns.
            childFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, fragment, BLOCK_FRAGMENT_TAG)
                .commitNow()
        }
    }

    override fun onStart() {
        super.onStart()

        binding.fragmentContainer.requestFocus()
    }

    override fun onBackPressed(): Boolean {
        // Hides the soft keyboard for this fragment's view before the default back handling
        // decides the result.
        KeyboardUtils.hideKeyboard(view)
        return super.onBackPressed()
    }

    companion object {
        private const val BLOCK = "block"
        private const val TITLE = "title"
        private const val BLOCK_FRAGMENT_TAG = "block_fragment"

        fun newInstance(block: ProfileSettingsBlock, title: String) =
            ProfileSettingsBlockEditFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(BLOCK, block)
                    putString(TITLE, title)
                }
            }
    }
}
