/*
 * Base fragment for a registration field answered by picking one radio button out of several. It
 * fills a radio group with one button per option the subclass reports, and reports the user's
 * choice back as an option index through onOptionSelected. Subclasses call updateOptions when
 * their data changes. The listener is detached during each redraw, so checks made in code are not
 * reported as selections.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.ui.binding.RegistrationFieldFragmentSingleChoiceBinding
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import my.delivery.R
import ru.mibetec.base.utils.fragmentDpToPx
import ru.mibetec.base.utils.viewBinding

/**
 * Subclasses supply options by index. updateOptions asks getOption for every index below
 * getOptionCount(), so the two must agree.
 */
abstract class AbstractSingleChoiceFieldFragment<T : RegistrationField> : RegistrationFieldFragment<T>() {

    private val binding by viewBinding(RegistrationFieldFragmentSingleChoiceBinding::inflate)

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    protected class ChoiceOption(val text: String, val isChecked: Boolean)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /**
         * Keeps this view tree out of its parent's state save and restore, so checked state comes
         * only from getOption.
         */
        view.isSaveFromParentEnabled = false
        view.tag = getParam().paramName
        binding.radioGroup.setOnCheckedChangeListener(checkedChangeListener)
        updateOptions()
    }

    private fun createRadioButton(params: ChoiceOption): RadioButton {
        return AppCompatRadioButton(context).apply {
            // A generated id per button lets the group track the checked button and lets
            // onOptionChecked find that button again.
            id = ViewCompat.generateViewId()
            isChecked = params.isChecked
            text = params.text
            textSize = 16f
            setPadding(fragmentDpToPx(32), fragmentDpToPx(6), 0, fragmentDpToPx(6))
            setTextColor(ContextCompat.getColor(requireContext(), R.color.text_dark_gray))
        }
    }

    protected fun updateOptions() {
        // Detached so that setting isChecked below does not call onOptionSelected; it is
        // reattached at the end.
        binding.radioGroup.setOnCheckedChangeListener(null)
        val count = getOptionCount()
        // With the same number of children, the buttons are updated in place by index; otherwise
        // all are rebuilt. For example, going from 3 options to 3 keeps the views, while going
        // from 3 to 4 recreates all four.
        if (binding.radioGroup.childCount == count) {
            (0 until count).forEach { index ->
                val optionParams = getOption(index)
                val radio = binding.radioGroup.getChildAt(index) as RadioButton
                radio.isChecked = optionParams.isChecked
                radio.text = optionParams.text
            }
        } else {
            binding.radioGroup.removeAllViews()
            (0 until count).forEach { index ->
                val optionParams = getOption(index)
                binding.radioGroup.addView(createRadioButton(optionParams))
            }
        }
        binding.radioGroup.setOnCheckedChangeListener(checkedChangeListener)
    }

    protected abstract fun getParam(): RegistrationParam

    protected abstract fun getOptionCount(): Int

    protected abstract fun getOption(index: Int): ChoiceOption

    protected abstract fun onOptionSelected(index: Int)

    private val checkedChangeListener =
        RadioGroup.OnCheckedChangeListener { group, checkedId -> onOptionChecked(group, checkedId) }

    private fun onOptionChecked(group: RadioGroup, checkedId: Int) {
        val checked = group.findViewById<View>(checkedId)
        // The position in the group equals the option index because buttons are added in index
        // order. When the check is cleared the id is -1, no view is found, indexOfChild returns -1
        // and nothing is reported.
        val index = group.indexOfChild(checked)
        if (index >= 0) onOptionSelected(index)
    }
}
