/*
 * Shows the transport-type choices as a RadioGroup in which every radio button is followed by a
 * thin divider, and reports the user's pick to the presenter by position. The presenter pushes
 * lists through showItems. If the button count already matches, the buttons are updated in place;
 * otherwise the group is rebuilt. The change listener is removed during each update so that checks
 * set by code are not reported back as selections. The listener recovers the item index from the
 * child position, so it depends on the button-then-divider order that showItems builds.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.transport_type

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import app.ui.binding.RegistrationV2TransportTypeFragmentBinding
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.RegistrationV2CompositeBlockFragment
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.utils.fragmentDpToPx
import ru.mibetec.base.utils.viewBinding

internal class RegistrationV2TransportTypeFragment :
    RegistrationV2CompositeBlockFragment<RegistrationV2TransportTypePresenter>(),
    RegistrationV2TransportTypeView {

    override val presenter: RegistrationV2TransportTypePresenter by moxyPresenter {
        presenterProvider.get()
    }

    private val binding by viewBinding(RegistrationV2TransportTypeFragmentBinding::inflate)

    /**
     * Builds a divider 1dp tall and inset 16dp from the start edge, to follow each radio button.
     */
    private fun createDivider(): View {
        return View(context).apply {
            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.divider))
            layoutParams = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                this@RegistrationV2TransportTypeFragment.fragmentDpToPx(1)
            ).apply {
                marginStart = this@RegistrationV2TransportTypeFragment.fragmentDpToPx(16)
            }
        }
    }

    private fun createRadioButton(item: RegistrationV2TransportTypeItem): RadioButton {
        return AppCompatRadioButton(context).apply {
            setTextAppearance(this@RegistrationV2TransportTypeFragment.context, R.style.Text_Body1_Regular)
            // RadioGroup tracks the checked child by id, and the listener finds the checked view
            // with findViewById, so each button needs its own id.
            id = ViewCompat.generateViewId()
            isChecked = item.isChecked
            text = item.title
            tag = item.tag
            setPadding(
                this@RegistrationV2TransportTypeFragment.fragmentDpToPx(12),
                this@RegistrationV2TransportTypeFragment.fragmentDpToPx(6),
                0,
                this@RegistrationV2TransportTypeFragment.fragmentDpToPx(6)
            )
            setTextColor(ContextCompat.getColor(requireContext(), R.color.text_primary))
            layoutParams = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = this@RegistrationV2TransportTypeFragment.fragmentDpToPx(16)
                marginEnd = this@RegistrationV2TransportTypeFragment.fragmentDpToPx(16)
            }
            minHeight = this@RegistrationV2TransportTypeFragment.fragmentDpToPx(55)
        }
    }

    override fun showItems(items: List<RegistrationV2TransportTypeItem>) {
        // Don't receive callbacks
        binding.radioGroup.setOnCheckedChangeListener(null)

        val groupItems = binding.radioGroup.children
        val radioButtons = groupItems.filterIsInstance(RadioButton::class.java).toList()

        // The filter skips the dividers, so three items mean six children but only three buttons.
        // This path keeps the existing views when only the text, tag or checked state change.
        if (radioButtons.count() == items.count()) {
            items.forEachIndexed { index, item ->
                val radioButton = radioButtons[index]
                radioButton.isChecked = item.isChecked
                radioButton.text = item.title
                radioButton.tag = item.tag
            }
        } else {
            // A change in item count rebuilds the whole group, keeping the button-then-divider
            // order that the index math in the listener relies on.
            binding.radioGroup.removeAllViews()
            items.forEach {
                binding.radioGroup.addView(createRadioButton(it))
                // Добавляем разделитель после RadioButton
                binding.radioGroup.addView(createDivider())
            }
        }

        // The listener is attached again only after every checked state is set, so the updates
        // above never call onItemSelected.
        binding.radioGroup.setOnCheckedChangeListener(checkedChangeListener)
    }

    override fun setTag(tag: String) {
        binding.radioGroup.tag = tag
    }

    private val checkedChangeListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
        // Every radio button is followed by a divider
        val index = group.indexOfChild(group.findViewById(checkedId)) / 2
        if (index >= 0) {
            presenter.onItemSelected(index)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This attaches the listener before the first showItems; later updates detach it and
        // attach it again themselves.
        binding.radioGroup.setOnCheckedChangeListener(checkedChangeListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RadioGroup {
        return binding.root
    }
}
