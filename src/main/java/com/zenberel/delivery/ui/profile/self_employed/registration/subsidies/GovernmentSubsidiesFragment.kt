/*
 * Shows the government-subsidies step of self-employed registration: a list of subsidy checkboxes
 * with a "no subsidies" option, a next-step button, and loading and error states. Checkbox
 * changes, next, retry and confirming the warning are forwarded to a Moxy presenter, which drives
 * the screen back through the view methods. Those methods switch visibility between the header
 * with the list, the error view and the progress indicator. Two flags come from arguments written
 * by newInstance and are read lazily. The adapter exists only between onViewCreated and
 * onDestroyView, so the presenter may push items only while the view is alive.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.subsidies

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GovernmentSubsidiesFragmentBinding
import com.zenberel.delivery.model.self_employed.SelfEmployedRegistrationStep
import com.zenberel.delivery.ui.profile.self_employed.registration.SelfEmployedRegistrationStepFragment
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.utils.viewBinding
import kotlin.math.roundToInt

class GovernmentSubsidiesFragment :
    SelfEmployedRegistrationStepFragment<GovernmentSubsidiesPresenter>(),
    GovernmentSubsidiesView {

    /**
     * Created through the moxyPresenter delegate from the inherited presenterProvider.
     */
    override val presenter: GovernmentSubsidiesPresenter by moxyPresenter { presenterProvider.get() }

    /**
     * requireArguments throws if the fragment was built without arguments, so instances should
     * come from newInstance. The value is only exposed through shouldShowRegistrationSteps; the
     * step view is hidden only by hideRegistrationSteps.
     */
    private val showRegistrationSteps: Boolean by lazy {
        requireArguments().getBoolean(ARG_SHOW_REGISTRATION_STEPS)
    }

    private val displaySubsidiesWarning: Boolean by lazy {
        requireArguments().getBoolean(ARG_DISPLAY_SUBSIDIES_WARNING)
    }

    /**
     * Nullable so the adapter and its presenter callbacks are not kept after the view is
     * destroyed; it is rebuilt in onViewCreated.
     */
    private var adapter: GovernmentSubsidiesAdapter? = null

    private val registrationStep: SelfEmployedRegistrationStep =
        SelfEmployedRegistrationStep.GOVERNMENT_SUBSIDIES

    private val binding: GovernmentSubsidiesFragmentBinding by viewBinding(GovernmentSubsidiesFragmentBinding::inflate)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, showSubsidies would fail on adapter!! until the view is created again.
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.stepView.activeStep = currentStep

        // The first callback receives a subsidy item id with its new checked state; the second
        // handles the separate "no subsidies" option.
        adapter = GovernmentSubsidiesAdapter(
            { itemId, checked -> presenter.onSubsidyCheckedChanged(itemId, checked) },
            { checked -> presenter.onNoSubsidiesCheckedChanged(checked) }
        )
        binding.governmentSubsidiesRecyclerView.layoutManager =
            LinearLayoutManager(requireContext())
        binding.governmentSubsidiesRecyclerView.adapter = adapter
        // With no item animator, rows updated through submitListWithDiff redraw in place without
        // change animations.
        binding.governmentSubsidiesRecyclerView.itemAnimator = null
        // The custom decoration draws a line between rows but none after the last one.
        val divider = SkipLastDividerDecoration(requireContext())
        divider.setDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.divider_government_subsidies)!!
        )
        binding.governmentSubsidiesRecyclerView.addItemDecoration(divider)

        binding.nextStepButton.setOnClickListener {
            presenter.onNextStepClicked()
        }
    }

    override val currentStep: SelfEmployedRegistrationStep
        get() = registrationStep

    override fun showNextStepError(error: String) {
        showAlertDialogWithCallbacksAndDefaults(
            message = error,
            icon = AlertIcon.ErrorIcon
        )
    }

    override fun showSubsidies(items: List<ViewTypedAdapter>) {
        binding.governmentSubsidiesHeader.visibility = View.VISIBLE
        binding.governmentSubsidiesRecyclerView.visibility = View.VISIBLE
        binding.governmentSubsidiesErrorView.visibility = View.GONE
        binding.governmentSubsidiesProgress.visibility = View.GONE
        // Depends on onViewCreated having run and onDestroyView not yet having cleared the
        // adapter.
        adapter!!.submitListWithDiff(items)
    }

    override fun showNextStepProgress() {
        binding.nextStepProgress.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift while
        // progress shows, and an invisible button takes no taps.
        binding.nextStepButton.visibility = View.INVISIBLE
    }

    override fun hideNextStepProgress() {
        binding.nextStepProgress.visibility = View.GONE
        binding.nextStepButton.visibility = View.VISIBLE
    }

    override fun showMustSelectSubsidiesError(message: String) {
        showAlertDialogWithCallbacksAndDefaults(
            message = message,
            icon = AlertIcon.InfoIcon
        )
    }

    override fun showSubsidiesError(error: Throwable) {
        binding.governmentSubsidiesHeader.visibility = View.GONE
        binding.governmentSubsidiesRecyclerView.visibility = View.GONE
        binding.governmentSubsidiesErrorView.visibility = View.VISIBLE
        binding.governmentSubsidiesProgress.visibility = View.GONE

        // The retry action is set again each time an error is shown and asks the presenter to
        // reload.
        binding.governmentSubsidiesErrorView.showError(error)
        binding.governmentSubsidiesErrorView.setOnRetryAction {
            presenter.onRetryClicked()
        }
    }

    override fun showSubsidiesLoading() {
        binding.governmentSubsidiesHeader.visibility = View.GONE
        binding.governmentSubsidiesRecyclerView.visibility = View.GONE
        binding.governmentSubsidiesErrorView.visibility = View.GONE
        binding.governmentSubsidiesProgress.visibility = View.VISIBLE
    }

    /**
     * Only the continue option reports back, via onSubsidiesConfirmed; the cancel option has no
     * action of its own.
     */
    override fun showSubsidiesDangerWarning(message: String) {
        val title = getString(R.string.government_subsidies_danger_warning_title)
        val continueText = getString(R.string.government_subsidies_danger_warning_continue)
        val positiveAction =
            AlertOption(continueText, AlertOption.OptionStyle.SecondaryStyle) {
                presenter.onSubsidiesConfirmed()
            }

        val cancel = getString(R.string.cancel)
        val negativeAction = AlertOption(cancel, AlertOption.OptionStyle.SecondaryButtonStyle)

        showAlertDialogWithCallbacksAndDefaults(
            title = title,
            message = message,
            positiveOption = positiveAction,
            negativeOption = negativeAction
        )
    }

    fun shouldShowRegistrationSteps() = showRegistrationSteps

    fun shouldDisplaySubsidiesWarning() = displaySubsidiesWarning

    override fun hideRegistrationSteps() {
        binding.stepView.visibility = View.GONE
    }

    // Leaves no divider after the last item
    class SkipLastDividerDecoration(context: Context) :
        DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The last adapter position gets no offset; every other row gets the divider height
            // from the parent class. With 4 items, position 3 gets an empty rect.
            if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
                outRect.setEmpty()
            } else {
                super.getItemOffsets(outRect, view, parent, state)
            }
        }

        /**
         * Repeats the parent's vertical drawing but skips the last item, matching the space
         * reserved in getItemOffsets.
         */
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val divider = drawable ?: return
            val clip = parent.clipToPadding
            // When clipToPadding is on, dividers stay inside the horizontal padding; otherwise
            // they span the full width.
            val left = if (clip) parent.paddingLeft else 0
            val right = if (clip) parent.width - parent.paddingRight else parent.width
            // save and restore keep the clip from affecting any drawing after this decoration.
            c.save()
            if (clip) {
                c.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
            }
            val bounds = Rect()
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                if (parent.getChildAdapterPosition(child) == state.itemCount - 1) continue
                parent.getDecoratedBoundsWithMargins(child, bounds)
                // Adding translationY makes the divider follow a row that is being moved or
                // animated.
                val bottom = bounds.bottom + child.translationY.roundToInt()
                // The divider fills the bottom of the decorated bounds, the space the offset
                // reserved. For example, a bottom of 200 with an intrinsic height of 2 gives
                // bounds from 198 to 200.
                divider.setBounds(left, bottom - divider.intrinsicHeight, right, bottom)
                divider.draw(c)
            }
            c.restore()
        }
    }

    companion object Factory {

        /**
         * Writes both flags into the arguments bundle, which the lazy properties read once they
         * are first accessed.
         */
        fun newInstance(
            showRegistrationSteps: Boolean,
            displaySubsidiesWarning: Boolean,
        ) = GovernmentSubsidiesFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_SHOW_REGISTRATION_STEPS, showRegistrationSteps)
                putBoolean(ARG_DISPLAY_SUBSIDIES_WARNING, displaySubsidiesWarning)
            }
        }

        /**
         * These keys are shared between newInstance and the lazy reads, so renaming one side alone
         * would make the flags read as false.
         */
        private const val ARG_SHOW_REGISTRATION_STEPS = "show_registration_steps"
        private const val ARG_DISPLAY_SUBSIDIES_WARNING = "display_subsidies_warning"
    }
}
