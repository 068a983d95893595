/*
 * Renders a yes/no switch block with a title and a required marker. The presenter pushes the
 * title, the checked state and the marker into the view, and every change of the switch is sent
 * back to the presenter.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bool

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.binding.RegistrationBoolFieldBinding as RegistrationV2BoolFieldFragmentBinding
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.RegistrationV2CompositeBlockFragment
import moxy.ktx.moxyPresenter
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.base.utils.viewBinding

class RegistrationV2BoolFieldFragment: RegistrationV2CompositeBlockFragment<RegistrationV2BoolFieldPresenter>(), RegistrationV2BoolFieldView {
    private val binding by viewBinding(RegistrationV2BoolFieldFragmentBinding::inflate)

    override val presenter by moxyPresenter { presenterProvider.get() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fires for user taps and for setChecked calls from the presenter alike, so on restore the
        // field is also handed the value it already holds.
        binding.switcher.setOnCheckedChangeListener { _, isChecked ->
            presenter.onValueChanged(isChecked)
        }
        // Tapping the title flips the switch, and that change reaches the presenter through the
        // listener above.
        binding.title.setOnClickListener { binding.switcher.toggle() }
    }

    override fun setChecked(checked: Boolean) {
        binding.switcher.setChecked(checked)
        // Skips the toggle animation so a restored state appears at once instead of animating in.
        binding.switcher.jumpDrawablesToCurrentState()
    }

    override fun setTitle(text: String) {
        binding.title.text = text
    }

    override fun setRequiredVisible(visible: Boolean) {
        binding.required.setVisibleOrInvisible(visible)
    }
}
