/*
 * Acts as a passive view for CheckInTypePresenter: it shows the list of check-in types and the
 * paid-waiting controls for one order. The order data arrives through newInstance as Parameters in
 * the arguments bundle and is read lazily on first use. User input goes to the presenter: the
 * paid-waiting switch, list clicks, seek bar drags and the choices in the confirmation dialog. The
 * presenter then calls the show and hide methods back. The adapter and binding exist only while
 * the view does, so the presenter must call showTypes and the other UI methods between
 * onViewCreated and onDestroyView.
 */
package com.zenberel.delivery.ui.order_checkin

import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import checkin.CheckInTypeItem
import app.ui.binding.CheckinTypeDialogFragmentBinding
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import decoration.DrawableDividerDecoration
import kotlinx.parcelize.Parcelize
import my.delivery.R
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.DProgressDialog
import ru.mibetec.base.ui.alerts.showMessage
import ru.mibetec.base.ui.base.BaseMvpFragment
import ru.mibetec.base.utils.FragmentViewBindings
import ru.mibetec.base.utils.fragmentDpToPxFloat

class CheckInTypeFragment : BaseMvpFragment<CheckInTypeView, CheckInTypePresenter>(), CheckInTypeView {
    companion object {
        @JvmStatic
        fun newInstance(orderId: String, addressId: String, courierLocation: Location?): CheckInTypeFragment {
            val fragment = CheckInTypeFragment()
            val bundle = Bundle()
            bundle.putParcelable("parameters", Parameters(orderId, addressId, courierLocation))
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Fragment arguments, also provided by [CheckInTypeModule].
     */
    @Parcelize
    data class Parameters(
        val orderId: String,
        val addressId: String,
        val courierLocation: Location?
    ) : Parcelable

    /**
     * Reads the arguments once, on first access. It throws IllegalStateException if the key is
     * missing, and the cast fails if a different Parcelable was stored under it.
     */
    val parameters: Parameters by lazy {
        val parcelable = requireArguments().getParcelable<Parcelable>("parameters")
            ?: throw IllegalStateException("arg 'parameters' should not be null")
        parcelable as Parameters
    }

    private val binding by FragmentViewBindings(CheckinTypeDialogFragmentBinding::inflate)

    /**
     * Set in onViewCreated and cleared in onDestroyView, so the adapter is not kept past the view.
     */
    private var adapter: CheckInTypeAdapter? = null

    /**
     * Non-null only while a dialog is shown; showProgress refuses to open a second one.
     */
    private var progressDialog: DProgressDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    override fun onDestroyView() {
        super.onDestroyView()
        // After this point showTypes fails on its non-null assertion until the view is created
        // again.
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stays hidden until showTimeOptions makes it visible.
        binding.paidWaitingTimeContainer.visibility = View.GONE
        // The listener also fires when showPaidWaitingEnabled or showPaidWaitingDisabled change
        // isChecked, so the presenter gets those changes as well as taps.
        binding.paidWaitingSwitch.setOnCheckedChangeListener { _, isChecked ->
            presenter.setPaidWaitingEnabled(isChecked)
        }
        adapter = CheckInTypeAdapter {
            presenter.onCheckInTypeButtonClicked(it)
        }
        binding.checkinTypesRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.checkinTypesRecyclerView.adapter = adapter
        // The non-null assertion throws if the divider drawable cannot be resolved.
        val divider = ContextCompat.getDrawable(requireContext(), R.drawable.divider_checkin_types)!!
        binding.checkinTypesRecyclerView.addItemDecoration(DrawableDividerDecoration(divider))
    }

    override fun showProgressTime(progress: Float, formattedTime: String) {
        binding.paidWaitingTimeTitle.text = formattedTime

        // Position the progress text to match the progress pointer actual position
        val canvasWidth = binding.paidWaitingTimeSeekBar.width / 2f
        val roundProgressThreshold = fragmentDpToPxFloat(this, 10f) / canvasWidth
        // With threshold 0.1: progress 0.05 gives 0, progress 0.3 gives (0.2/0.4)*0.5 = 0.25,
        // progress 0.7 gives (1-0.5)/2+0.5 = 0.75, and progress 0.97 gives 1. The value is applied
        // as the horizontal bias.
        val textVerticalBias = if (progress <= .5f) {
            if (progress < roundProgressThreshold) {
                0f
            } else {
                (progress - roundProgressThreshold) / (.5f - roundProgressThreshold) * .5f
            }
        } else {
            if (1f - progress < roundProgressThreshold) {
                1f
            } else {
                val progressFromLeft = 1f - progress
                (1f - (progressFromLeft - roundProgressThreshold) / (.5f - roundProgressThreshold)) / 2f + .5f
            }
        }

        // Copies the container's current constraints, changes only the title's bias, then applies
        // them back so the other constraints stay the same.
        val constraints = ConstraintSet()
        constraints.clone(binding.paidWaitingBottomContainer)
        constraints.setHorizontalBias(binding.paidWaitingTimeTitle.id, textVerticalBias)
        constraints.applyTo(binding.paidWaitingBottomContainer)
    }

    override fun showTypes(types: List<CheckInTypeItem>) {
        adapter!!.submitListWithDiff(types)
    }

    override fun hideProgress() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun showPaidWaitingEnabled() {
        binding.paidWaitingSwitch.isChecked = true
        binding.paidWaitingTimeSeekBar.isEnabled = true
    }

    /**
     * Confirm enables paid waiting. Both the cancel button and dismissing the dialog call refresh.
     */
    override fun showPaidWaitingConfirmation() {
        showMessage(
            icon = AlertIcon.QuestionIcon,
            title = getString(R.string.paid_waiting_confirmation_title),
            message = getString(R.string.paid_waiting_confirmation_message),
            confirmOption = AlertOption(
                getString(R.string.paid_waiting_confirmation_confirm),
                AlertOption.OptionStyle.PrimaryButtonStyle
            ) { presenter.enablePaidWaiting() },
            cancelOption = AlertOption(
                getString(R.string.cancel),
                AlertOption.OptionStyle.SecondaryButtonStyle
            ) {
                presenter.refresh()
            },
            onCancel = {
                presenter.refresh()
            }
        )
    }

    override fun showMethodDescription(methodDescription: String) {
        binding.paidWaitingPaymentMethod.visibility = View.VISIBLE
        binding.paidWaitingPaymentMethod.text = methodDescription
    }

    /**
     * Seek bar positions are indices into timesMinutes. Example: [5, 10, 15] with currentTime 10
     * gives max 2 and progress 1. If currentTime is not in the list, indexOf returns -1.
     */
    override fun showTimeOptions(
        timesMinutes: List<Int>,
        minFormattedTime: String,
        maxFormattedTime: String,
        currentTime: Int
    ) {
        binding.paidWaitingMinTime.text = minFormattedTime
        binding.paidWaitingMaxTime.text = maxFormattedTime
        binding.paidWaitingTimeContainer.visibility = View.VISIBLE
        binding.paidWaitingTimeSeekBar.max = timesMinutes.size - 1
        binding.paidWaitingTimeSeekBar.progress = timesMinutes.indexOf(currentTime)
        // Each call replaces the listener, so drags map into the list from the most recent call.
        binding.paidWaitingTimeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Ignores changes made in code, so only user drags report a selected time.
                if (fromUser) {
                    val selectedMinutes = timesMinutes[progress]
                    presenter.setSelectedMinutes(selectedMinutes)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    /**
     * Requires the host activity to be OrderDetailsActivity; the cast throws otherwise.
     */
    override fun close() {
        (activity as OrderDetailsActivity).hideCheckInType()
    }

    override fun showPaidWaitingDisabled() {
        binding.paidWaitingSwitch.isChecked = false
        binding.paidWaitingTimeSeekBar.isEnabled = false
    }

    override fun showProgress() {
        // Calling this twice without hideProgress in between throws.
        if (progressDialog != null) {
            throw IllegalStateException("trying to show already shown dialog")
        }
        progressDialog = DProgressDialog.show(requireContext())
    }

    override fun hideMethodDescription() {
        binding.paidWaitingPaymentMethod.visibility = View.GONE
    }

    override fun showError(message: String) {
        showMessage(icon = AlertIcon.ErrorIcon, title = getString(R.string.error), message = message)
    }
}
