/*
 * Shows the employment-type choices as a radio group and passes the user's choice to the
 * presenter. The presenter pushes options through showItems. If the button count matches the list,
 * showItems reuses the existing buttons. Otherwise it rebuilds the children so that each button is
 * followed by a divider. A checked button's child position is halved into an item index for
 * onItemSelected, and the presenter replies with a fresh showItems.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.employment_type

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
import app.ui.binding.RegistrationEmploymentTypeBinding as RegistrationV2EmploymentTypeFragmentBinding
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.RegistrationV2CompositeBlockFragment
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.utils.dpToPx
import ru.mibetec.base.utils.viewBinding

internal class RegistrationV2EmploymentTypeFragment : RegistrationV2CompositeBlockFragment<RegistrationV2EmploymentTypePresenter>(),
    EmploymentTypeView {

    override val presenter: RegistrationV2EmploymentTypePresenter by moxyPresenter { presenterProvider.get() }

    private val binding by viewBinding(RegistrationV2EmploymentTypeFragmentBinding::inflate)

    /**
     * Kept in a field so that showItems can detach and reattach the same listener. The second
     * argument is the checked button's view id, not a position.
     */
    private val checkedChangeListener = RadioGroup.OnCheckedChangeListener { radioGroup, index ->
        onRadioChecked(radioGroup, index)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RadioGroup {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.radioGroup.setOnCheckedChangeListener(checkedChangeListener)
    }

    override fun showItems(items: List<RegistrationV2EmploymentTypeItem>) {
        // Detached so that the isChecked changes below do not fire onRadioChecked, which would
        // call the presenter and start another showItems.
        binding.radioGroup.setOnCheckedChangeListener(null)
        val radioButtons = binding.radioGroup.children.filterIsInstance<RadioButton>().toList()
        // With the same count, update the existing buttons in place and keep their ids and the
        // dividers between them. Otherwise rebuild every child.
        if (radioButtons.size == items.size) {
            items.forEachIndexed { index, item ->
                radioButtons[index].apply {
                    isChecked = item.isChecked
                    text = item.title
                    tag = item.tag
                }
            }
        } else {
            binding.radioGroup.removeAllViews()
            items.forEach { item ->
                binding.radioGroup.addView(createRadioButton(item))
                // Because a divider follows each button, the children alternate between button and
                // divider, and onRadioChecked depends on that when it halves the child index.
                binding.radioGroup.addView(createDividerView())
            }
        }
        binding.radioGroup.setOnCheckedChangeListener(checkedChangeListener)
    }

    override fun setTag(tag: String) {
        binding.radioGroup.tag = tag
    }

    private fun onRadioChecked(radioGroup: RadioGroup, index: Int) {
        val radioButton = radioGroup.findViewById<View>(index)
        // The child position counts dividers too, so with three items the buttons sit at children
        // 0, 2 and 4. Checking the third button gives 4, and 4 / 2 is item index 2.
        val childIndex = radioGroup.indexOfChild(radioButton)
        // Each radio button is followed by a divider view
        val eventIndex = childIndex / 2
        if (eventIndex >= 0) {
            presenter.onItemSelected(childIndex / 2)
        }
    }

    private fun createRadioButton(item: RegistrationV2EmploymentTypeItem): RadioButton {
        return AppCompatRadioButton(context).apply {
            setTextAppearance(this@RegistrationV2EmploymentTypeFragment.context, R.style.Text_Body1_Regular)
            // A generated id lets RadioGroup track which button is checked and lets onRadioChecked
            // find the button from the id it receives.
            id = ViewCompat.generateViewId()
            isChecked = item.isChecked
            text = item.title
            tag = item.tag
            setPadding(dpToPx(12), dpToPx(6), 0, dpToPx(6))
            setTextColor(ContextCompat.getColor(requireContext(), R.color.text_primary))
            layoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT).also { params ->
                params.marginStart = dpToPx(16)
                params.marginEnd = dpToPx(16)
            }
            minHeight = dpToPx(55)
        }
    }

    private fun createDividerView(): View {
        return View(context).apply {
            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.divider))
            layoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, dpToPx(1)).also { params ->
                params.marginStart = dpToPx(16)
            }
        }
    }
}
