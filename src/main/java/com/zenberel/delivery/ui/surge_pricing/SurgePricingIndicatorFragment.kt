/*
 * Fragment that shows the surge pricing banner. The presenter calls showText to make the root
 * visible with the given text, or hide to set it to GONE so it takes no layout space.
 */
package com.zenberel.delivery.ui.surge_pricing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.zenberel.delivery.databinding.SurgePricingIndicatorFragmentBinding
import ru.mibetec.base.ui.base.BaseMvpFragment
import ru.mibetec.base.utils.viewBinding

class SurgePricingIndicatorFragment :
    BaseMvpFragment<SurgePricingIndicatorView, SurgePricingIndicatorPresenter>(),
    SurgePricingIndicatorView {

    private val binding by viewBinding(SurgePricingIndicatorFragmentBinding::inflate)

    /**
     * Visibility is set again on every call, so text sent after an earlier hide makes the banner
     * reappear.
     */
    override fun showText(text: CharSequence) {
        binding.root.isVisible = true
        binding.surgeTitleView.apply {
            this.text = text
        }
    }

    override fun hide() {
        binding.root.isGone = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root
}
