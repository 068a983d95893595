/*
 * Builds a vertical list with one row per registration step, in enum order, and marks each row's
 * state relative to activeStep.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zenberel.delivery.model.self_employed.SelfEmployedRegistrationStep
import my.delivery.R
import ru.mibetec.base.utils.viewDpToPx

class SelfEmployedRegistrationStepsGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The default value does not run the setter. Rows stay unstyled until activeStep is assigned.
     */
    var activeStep: SelfEmployedRegistrationStep = SelfEmployedRegistrationStep.TAX_APP_REGISTRATION
        set(value) {
            field = value
            // Rows are styled by comparing ordinals. With an active ordinal of 1, row 0 becomes
            // past, row 1 active and the rest future.
            stepViews.forEach {
                when {
                    it.step.ordinal < value.ordinal -> it.state = SelfEmployedRegistrationStepView.State.PAST_STEP
                    it.step.ordinal > value.ordinal -> it.state = SelfEmployedRegistrationStepView.State.FUTURE_STEP
                    else -> it.state = SelfEmployedRegistrationStepView.State.ACTIVE_STEP
                }
            }
        }

    private val stepViews: List<SelfEmployedRegistrationStepView>

    init {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.bg_rounded_rectangle)
        val margin = resources.getDimensionPixelSize(R.dimen.screen_margin)
        setPadding(margin, margin, margin, margin)
        // Each row's step is set here, before any state is assigned, as the row's state setter
        // requires.
        stepViews = SelfEmployedRegistrationStep.values().mapIndexed { index, step ->
            SelfEmployedRegistrationStepView(context).also {
                it.step = step
                val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                // Every row except the first gets a 12dp top margin.
                if (index != 0) lp.topMargin = viewDpToPx(this, 12)
                addView(it, lp)
            }
        }
    }
}
