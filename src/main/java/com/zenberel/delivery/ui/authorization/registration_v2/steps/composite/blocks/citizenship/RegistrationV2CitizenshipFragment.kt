/*
 * Shows the citizenship choices as a radio group built in code. The presenter sends a full list of
 * items through showItems, which either updates the existing buttons in place or rebuilds the
 * group with a divider after each button. A check change is turned back into an item index and
 * passed to the presenter, which stores it and sends the list again. The listener is detached
 * while items are applied, so this round trip does not loop.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.citizenship

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import app.ui.binding.RegistrationCitizenshipBinding as RegistrationV2CitizenshipFragmentBinding
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.RegistrationV2CompositeBlockFragment
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.utils.fragmentDpToPx
import ru.mibetec.base.utils.viewBinding

class RegistrationV2CitizenshipFragment : RegistrationV2CompositeBlockFragment<RegistrationV2CitizenshipPresenter>(),
    CitizenshipView {
    private val binding by viewBinding(RegistrationV2CitizenshipFragmentBinding::inflate)
    override val presenter by moxyPresenter { presenterProvider.get() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RadioGroup = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.radioGroup.setOnCheckedChangeListener(checkedChangeListener)
    }

    override fun setTag(tag: String) {
        // The tag carries the parameter name chosen by the presenter.
        binding.radioGroup.tag = tag
    }

    private val checkedChangeListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
        // Every radio button is followed by a divider view
        val index = group.indexOfChild(group.findViewById(checkedId)) / 2
        if (index >= 0) {
            presenter.onItemSelected(index)
        }
    }

    private fun createDivider(): View {
        val divider = View(context)
        divider.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.divider))
        val lp = RadioGroup.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            fragmentDpToPx(1)
        ).apply { marginStart = fragmentDpToPx(16) }
        divider.layoutParams = lp

        return divider
    }

    private fun createRadioButton(item: RegistrationV2CitizenshipItem): RadioButton {
        return AppCompatRadioButton(context).apply {
            setTextAppearance(this@RegistrationV2CitizenshipFragment.context, R.style.Text_Body1_Regular)
            // A unique id lets the RadioGroup track which button is checked and report it as
            // checkedId.
            id = ViewCompat.generateViewId()
            isChecked = item.isChecked
            text = item.title
            tag = item.tag
            setPadding(fragmentDpToPx(12), fragmentDpToPx(6), 0, fragmentDpToPx(6))
            setTextColor(ContextCompat.getColor(requireContext(), R.color.text_primary))

            val lp = RadioGroup.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            lp.marginStart = fragmentDpToPx(16)
            lp.marginEnd = fragmentDpToPx(16)
            layoutParams = lp
            minHeight = fragmentDpToPx(55)
        }
    }

    override fun showItems(items: List<RegistrationV2CitizenshipItem>) {
        // Without this, setting isChecked on the buttons below would call back into the presenter,
        // which would call showItems again.
        binding.radioGroup.setOnCheckedChangeListener(null)

        val radioButtons = binding.radioGroup.children.filterIsInstance<RadioButton>().toList()
        // When the counts match, the existing buttons are reused in child order and only their
        // checked state, label and tag change.
        if (radioButtons.size == items.size) {
            items.forEachIndexed { idx, it ->
                (radioButtons[idx]).let { btn ->
                    btn.isChecked = it.isChecked
                    btn.text = it.title
                    btn.tag = it.tag
                }
            }
        } else {
            // Otherwise the group is rebuilt with each button followed by its divider, which keeps
            // the halving in the listener valid.
            binding.radioGroup.removeAllViews()
            items.forEach {
                binding.radioGroup.addView(createRadioButton(it))
                binding.radioGroup.addView(createDivider())
            }
        }

        binding.radioGroup.setOnCheckedChangeListener(checkedChangeListener)
    }
}
