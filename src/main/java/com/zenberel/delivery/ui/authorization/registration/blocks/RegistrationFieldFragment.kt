/*
 * Base for fragments that edit one field of a registration step. createArguments stores the
 * container id and the field's position in step.blocks. onCreate then takes the form and step from
 * the parent RegistrationStepFragment and looks up the field at that position, so subclasses can
 * use all three from onViewCreated on.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import android.os.Bundle

import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import com.zenberel.delivery.ui.authorization.registration.RegistrationStepFragment

import ru.mibetec.base.ui.base.BaseFragment

/**
 * Fragment for form field
 */
abstract class RegistrationFieldFragment<T : RegistrationField> : BaseFragment() {

    /**
     * Registration form
     */
    protected lateinit var form: RegistrationForm

    /**
     * Current registration step
     */
    protected lateinit var registrationStep: RegistrationStep

    /**
     * Field to be shown
     */
    protected lateinit var field: T

    /**
     * Field index
     */
    val fieldIndex by lazy { requireArguments().getInt(ARGUMENT_FIELD_INDEX) }

    /**
     * Container view id
     */
    internal val containerId by lazy { requireArguments().getInt(ARGUMENT_CONTAINER_ID) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The parent must be a RegistrationStepFragment; any other parent makes this cast throw.
        val parentFragment = parentFragment as RegistrationStepFragment
        form = parentFragment.registrationForm
        registrationStep = parentFragment.registrationStep
        // Because of erasure the cast to T is not checked here; a mismatch shows up only when a
        // subclass uses field as its concrete type.
        @Suppress("UNCHECKED_CAST")
        field = registrationStep.blocks[fieldIndex] as T
    }

    companion object {
        private const val ARGUMENT_CONTAINER_ID = "ARGUMENT_CONTAINER_ID"

        private const val ARGUMENT_FIELD_INDEX = "ARGUMENT_FIELD_INDEX"

        internal fun createArguments(
            containerId: Int,
            step: RegistrationStep,
            field: RegistrationField
        ): Bundle {
            return Bundle().apply {
                putInt(ARGUMENT_CONTAINER_ID, containerId)
                // onCreate resolves this index against the parent's registrationStep, so it must
                // be the same step; a field missing from blocks stores -1, and the lookup then
                // fails.
                putInt(ARGUMENT_FIELD_INDEX, step.blocks.indexOf(field))
            }
        }
    }
}
