/*
 * Draws one row of the registration progress list: the step's number and title, styled as a past,
 * active or future step.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.ui.binding.SelfEmployedRegistrationStepBinding
import com.zenberel.delivery.model.self_employed.SelfEmployedRegistrationStep
import my.delivery.R

class SelfEmployedRegistrationStepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    enum class State { PAST_STEP, ACTIVE_STEP, FUTURE_STEP }

    private val binding = SelfEmployedRegistrationStepBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Setting step alone does not redraw the row. It must be set before state, because the state
     * setter reads it.
     */
    var step: SelfEmployedRegistrationStep = SelfEmployedRegistrationStep.TAX_APP_REGISTRATION

    /**
     * The initial PAST_STEP does not run the setter. Until state is assigned, the row keeps its
     * layout defaults and has no number or title.
     */
    var state: State = State.PAST_STEP
        set(value) {
            field = value
            // Ordinals start at zero, so the first step shows "1".
            binding.index.text = (step.ordinal + 1).toString()
            when (value) {
                // Past steps are the only state that uses titleWhenComplete. Active and future
                // steps both use titleWhenIncomplete and differ only in colors, font and
                // background.
                State.PAST_STEP -> {
                    binding.indexBackground.setImageResource(R.drawable.bg_self_employed_registration_step_past)
                    binding.index.setTextColor(ContextCompat.getColor(context, R.color.text_inverse))
                    binding.title.setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
                    binding.title.typeface = ResourcesCompat.getFont(context, R.font.ping_regular)
                    binding.title.setText(step.titleWhenComplete)
                }
                State.ACTIVE_STEP -> {
                    binding.indexBackground.setImageResource(R.drawable.bg_self_employed_registration_step_active)
                    binding.index.setTextColor(ContextCompat.getColor(context, R.color.text_inverse))
                    binding.title.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
                    binding.title.typeface = ResourcesCompat.getFont(context, R.font.ping_medium)
                    binding.title.setText(step.titleWhenIncomplete)
                }
                State.FUTURE_STEP -> {
                    binding.indexBackground.setImageResource(R.drawable.bg_self_employed_registration_step_future)
                    binding.index.setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
                    binding.title.setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
                    binding.title.typeface = ResourcesCompat.getFont(context, R.font.ping_regular)
                    binding.title.setText(step.titleWhenIncomplete)
                }
            }
        }
}
