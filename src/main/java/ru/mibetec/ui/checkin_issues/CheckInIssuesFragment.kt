/*
 * A Moxy view for choosing a check-in issue. It forwards back, issue selection, pull-to-refresh
 * and submit to CheckInIssuesPresenter, and draws what the presenter pushes back through the
 * CheckInIssuesView methods. Issues are rebuilt as radio buttons, each tagged with its
 * CheckinIssue, and a selection is read back from that tag. The suppressListener flag is shared by
 * showSelectedIssue and the group's change listener, so checks set by the presenter do not come
 * back to it as user choices. Arguments come as one Parcelable built by newInstance.
 */
package ru.mibetec.ui.checkin_issues

import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import errors.FailDeliveryError
import kotlinx.parcelize.Parcelize
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.dpToPx
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.fail_delivery.local.CheckinIssue
import ru.mibetec.ui.checkin_issues.databinding.CheckinIssuesFragmentBinding
import my.delivery.R

class CheckInIssuesFragment : BaseMoxyFragment<CheckInIssuesPresenter>(), CheckInIssuesView {
    override val presenter: CheckInIssuesPresenter by moxyPresenter {
        presenterProvider.get()
    }

    private val binding: CheckinIssuesFragmentBinding by viewBinding(CheckinIssuesFragmentBinding::inflate)

    // Set while the checked state is changed from code, so the change listener ignores it
    private var suppressListener = false

    override val screen: Screen
        get() = OtherScreen

    /**
     * The parameters are read once, on first access. The !! throws if the fragment was created
     * without newInstance, which is the only code that sets the arguments.
     */
    val parameters by lazy {
        this.requireArguments().getParcelable<CheckInIssuesParameters>(BUNDLE_ARGS)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            handleNavigationClick(it)
        }
        // The listener fires for user taps and also for checks changed from code.
        // handleIssueSelected drops the second kind through suppressListener.
        binding.issuesGroup.setOnCheckedChangeListener { group, checkedId ->
            handleIssueSelected(group, checkedId)
        }
        binding.refreshLayout.setOnRefreshListener {
            handleRefresh()
        }

        // Both views start hidden until the presenter reports either a list of issues or a load
        // error.
        binding.screenBlockingView.isVisible = false
        binding.errorGroup.isVisible = false
        binding.submitButton.setOnClickListener {
            handleSubmitClick(it)
        }
    }

    private fun handleNavigationClick(view: View) {
        presenter.onBackClick()
    }

    private fun handleIssueSelected(group: RadioGroup, checkedId: Int) {
        if (suppressListener) return
        // The checked id belongs to a button from createIssueButton, whose tag is its
        // CheckinIssue. The !! throws if no child has that id.
        val selectedIssue = group.findViewById<AppCompatRadioButton>(checkedId)!!.tag as CheckinIssue
        presenter.onIssueSelected(selectedIssue)
    }

    private fun handleRefresh() {
        presenter.onRetryClick()
    }

    private fun handleSubmitClick(view: View) {
        presenter.onSubmitClick()
    }

    override fun setHeader(message: CharSequence, subtitle: CharSequence) {
        binding.titleTextView.text = message
        binding.subtitleTextView.text = subtitle
    }

    override fun showIssues(issues: List<CheckinIssue>) {
        // Each call rebuilds every button from scratch, so no button is checked until
        // showSelectedIssue runs again.
        binding.screenBlockingView.isVisible = true
        binding.errorGroup.isVisible = false
        binding.issuesGroup.removeAllViews()

        issues.forEach {
            val button = createIssueButton(it)
            // The same horizontal margin dimension is used on both sides, with no vertical
            // margins.
            val params = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                setMargins(
                    resources.getDimensionPixelSize(R.dimen.checkin_issue_horizontal_margin),
                    0,
                    resources.getDimensionPixelSize(R.dimen.checkin_issue_horizontal_margin),
                    0
                )
            }
            binding.issuesGroup.addView(button, params)
        }
    }

    override fun setTitle(title: String) {
        binding.toolbar.title = title
    }

    override fun showSubmitButton() {
        binding.submitButton.isVisible = true
    }

    override fun hideSubmitButton() {
        // INVISIBLE keeps the button's space so the layout does not shift. showSubmitButton's
        // isVisible = true undoes it.
        binding.submitButton.isInvisible = true
    }

    override fun showSubmitProgress() {
        binding.submitProgress.isVisible = true
    }

    override fun hideSubmitProgress() {
        binding.submitProgress.isVisible = false
    }

    override fun setSubmitButtonText(title: CharSequence) {
        binding.submitButton.text = title
    }

    override fun setLoading(isRefreshing: Boolean) {
        binding.refreshLayout.isRefreshing = isRefreshing
    }

    override fun showNoIssueSelectedError() {
        showAlertDialogWithCallbacksAndDefaults(
            message = resources.getString(R.string.checkin_issues_no_issue_selected)
        )
    }

    /**
     * The alert offers only the OK option. The presenter gets the error only when the user presses
     * it.
     */
    override fun showSubmitError(error: FailDeliveryError, title: CharSequence, message: CharSequence) {
        showAlertDialogWithCallbacksAndDefaults(
            title = title,
            message = message,
            positiveOption = null,
            negativeOption = AlertOption(getString(R.string.ok), AlertOption.OptionStyle.SecondaryButtonStyle) {
                presenter.onSubmitError(error)
            }
        )
    }

    override fun lockInput() = binding.screenBlockingView.setBlockTouches(true)

    override fun unlockInput() = binding.screenBlockingView.setBlockTouches(false)

    override fun onBackPressed(): Boolean {
        presenter.onBackClick()
        // Returning true consumes the back press, leaving navigation to the presenter.
        return true
    }

    override fun showSelectedIssue(issue: CheckinIssue?) {
        // The flag is set and cleared around synchronous check changes, so every listener call in
        // between is ignored.
        suppressListener = true
        if (issue == null) {
            binding.issuesGroup.clearCheck()
        } else {
            // Issues are matched by id, not by identity, so an equal-id issue from a fresh list
            // still matches. For example, with buttons for ids 1, 2 and 3 and an issue with id 2,
            // only the second button ends up checked. If no id matches, all buttons end up
            // unchecked.
            for (i in 0 until binding.issuesGroup.childCount) {
                // The cast relies on showIssues being the only code that adds children, always as
                // radio buttons.
                val issueButton = binding.issuesGroup.getChildAt(i) as RadioButton
                val buttonIssue = issueButton.tag as CheckinIssue
                issueButton.isChecked = (buttonIssue.id == issue.id)
            }
        }
        suppressListener = false
    }

    override fun showLoadIssuesError() {
        // Only the error state is toggled, so any issue buttons already built stay in the group.
        binding.screenBlockingView.isVisible = false
        binding.errorGroup.isVisible = true
    }

    private fun createIssueButton(issue: CheckinIssue): RadioButton {
        return AppCompatRadioButton(context).apply {
            // RadioGroup tracks the checked child by view id, and handleIssueSelected looks the
            // button up by it, so each button needs a unique id.
            id = ViewCompat.generateViewId()
            tag = issue
            text = issue.name
            setTextColor(ContextCompat.getColor(requireContext(), R.color.checkin_issue_text))
            textSize = 16F
            setPadding(dpToPx(8), dpToPx(6), 0, dpToPx(6))
            minimumHeight = dpToPx(48)
        }
    }

    /**
     * Parcelable, so the parameters can be stored in the arguments Bundle and restored with the
     * fragment.
     */
    @Parcelize
    data class CheckInIssuesParameters(
        val orderId: String, val addressId: String, val location: Location?
    ) : Parcelable

    companion object {
        private const val BUNDLE_ARGS = "parameters"

        /**
         * courierLocation is stored as the location field, and may be null.
         */
        fun newInstance(orderId: String, addressId: String, courierLocation: Location?): CheckInIssuesFragment {
            return CheckInIssuesFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        BUNDLE_ARGS,
                        CheckInIssuesParameters(orderId, addressId, courierLocation)
                    )
                }
            }
        }
    }
}
