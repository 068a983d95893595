/*
 * Shows a lateness warning dialog built from its arguments. newInstance packs address, time, order
 * id and point id into a Bundle. onViewCreated reads them back, formats the time, and fills two
 * labels whose appended values are bold and colored. Both clickable layouts dismiss the dialog and
 * open order details for the stored order id, differing only in the boolean passed to the lateness
 * intent. onStart adds a cancel listener and makes the window wrap its content over a transparent
 * background.
 */
package com.zenberel.delivery.ui.lateness

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import app.ui.binding.LatenessDialogBinding as LatenessDialogFragmentBinding
import ru.mibetec.base.ui.base.BaseDialogFragment
import my.delivery.R
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatterContract
import org.joda.time.DateTime
import ru.mibetec.base.utils.viewBinding

class LatenessDialogFragment : BaseDialogFragment() {

    /**
     * Filled from the arguments in onViewCreated and read by both click handlers to build the
     * order details intent.
     */
    private var orderId: String? = null
    private var pointId: String? = null //Redundant

    private val binding by viewBinding(LatenessDialogFragmentBinding::inflate)

    /**
     * Joins the two strings with a space and styles everything from the space onward. For example,
     * "ab" and "cd" give "ab cd" with both spans covering indices 2 to 5.
     */
    private fun buildLabel(firstString: String, secondString: String): Spannable {
        val builder = SpannableStringBuilder()
        builder.append(firstString)

        val boldStart = builder.length

        builder.append(" ")
        builder.append(secondString)

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge from picking up the
        // color or bold style.
        builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.text_primary)), boldStart, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(StyleSpan(Typeface.BOLD), boldStart, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return builder
    }

    private fun openOrderDetails() {
        // Closes the dialog, then opens details with the flag false. openOrderDetailsWithFlag does
        // the same with true.
        dismiss()
        startActivity(OrderDetailsActivity.createLatenessIntent(context, orderId.toString(), false))
    }

    private fun openOrderDetailsWithFlag() {
        dismiss()
        startActivity(OrderDetailsActivity.createLatenessIntent(context, orderId.toString(), true))
    }

    private fun onDialogCancel(di: DialogInterface) {
        dismiss()
    }

    private fun onDetailsClick(view: View) {
        openOrderDetails()
    }

    private fun onDetailsWithFlagClick(view: View) {
        openOrderDetailsWithFlag()
    }

    /**
     * Called from onStart, when the dialog's window exists. WRAP_CONTENT sizes the window to the
     * layout, and the transparent background lets only the layout's own background show.
     */
    private fun configureWindow() {
        dialog?.window?.let { window ->
            val layoutParams = window.attributes.apply {
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            window.attributes = layoutParams
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // A cancel, such as a back press, routes to onDialogCancel, which dismisses the fragment.
        dialog?.setOnCancelListener { onDialogCancel(it) }
        configureWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.departLayout.setOnClickListener {this@LatenessDialogFragment.onDetailsClick(it) }
        binding.rearrangeLayout.setOnClickListener { this@LatenessDialogFragment.onDetailsWithFlagClick(it) }

        // With no arguments, both labels stay unset and orderId stays null.
        arguments?.let {
            // The !! throws if ADDRESS is absent. newInstance always puts it.
            val address = it.getString(ADDRESS)!!

            // getLong gives 0 when TIME is absent, which DateTime reads as the epoch instant.
            val time = it.getLong(TIME)
            val timeString = dateFormatter.format(DateFormatter.Format.TIME, DateTime(time))

            orderId = it.getString(ORDER_ID)
            pointId = it.getString(POINT_ID)

            binding.addressWarning.text = buildLabel(getString(R.string.lateness_dialog_body_address), address)
            binding.timeWarning.text = buildLabel(getString(R.string.lateness_dialog_body_time), timeString)
        }
    }

    /**
     * Must be set before onViewCreated, which formats the time with it.
     */
    lateinit var dateFormatter: DateFormatterContract

    companion object {

        private const val ADDRESS = "ADDRESS"
        private const val TIME = "TIME"
        private const val ORDER_ID = "ORDER_ID "
        private const val POINT_ID = "POINT_ID"

        /**
         * Arguments are stored in a Bundle rather than constructor parameters, so the framework
         * restores them when it recreates the fragment and onViewCreated can read them back.
         */
        fun newInstance(address: String, time: Long, orderId: String, pointId: String): LatenessDialogFragment {
            val instance = LatenessDialogFragment()
            val args = Bundle()
            args.putString(ADDRESS, address)
            args.putLong(TIME, time)
            args.putString(ORDER_ID, orderId)
            args.putString(POINT_ID, pointId)
            instance.arguments = args
            return instance
        }
    }
}
