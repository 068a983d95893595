/*
 * Presents the bicycle field as a yes/no choice backed by the single boolean field.hasBicycle, so
 * exactly one of the two options is marked at any time. While the fragment is started it listens
 * to the field, and it redraws its options when the field reports a change.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.items.fields.BicycleField
import my.delivery.R

class HasBicycleFragment : AbstractSingleChoiceFieldFragment<BicycleField>(), BicycleField.BicycleChangeListener {

    override fun getOptionCount(): Int {
        return 2
    }

    override fun getOption(index: Int): ChoiceOption {
        return when (index) {
            0 -> ChoiceOption(resources.getString(R.string.yes), field.hasBicycle)
            1 -> ChoiceOption(resources.getString(R.string.no), !field.hasBicycle)
            else -> throw IllegalArgumentException("only two items exist")
        }
    }

    override fun getParam(): RegistrationParam {
        return RegistrationParam.HAS_BICYCLE
    }

    override fun onOptionSelected(index: Int) {
        // Index 0 means yes; any other index, including 1, stores false.
        field.hasBicycle = index == 0
    }

    override fun onStart() {
        super.onStart()
        field.addListener(this)
    }

    override fun onStop() {
        field.removeListener(this)
        super.onStop()
    }

    /**
     * Called by the field when it changes, so the marked option follows edits made outside this
     * fragment.
     */
    override fun invoke() {
        updateOptions()
    }

    companion object
}
