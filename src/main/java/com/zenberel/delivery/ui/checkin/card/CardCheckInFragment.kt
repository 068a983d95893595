/*
 * Runs a card payment check-in through an external payment app. startPayment turns a JSON payload
 * into intent extras and launches that app. The outcome comes back two ways: a broadcast reports
 * finished or error, and the activity result reports a cancel. Both are forwarded to
 * CardCheckInPresenter. The payment is rebuilt lazily from arguments written by newInstance, so
 * the argument keys on both sides must match. A receiver lives from onCreate to onDestroy, and the
 * presenter's state is saved with the instance and read back in onCreate.
 */
package com.zenberel.delivery.ui.checkin.card

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.zenberel.delivery.databinding.FragmentCheckInDelayedCardBinding
import com.zenberel.delivery.model.TapToGoRegistration
import com.zenberel.delivery.model.cod.CodPayment
import my.delivery.R
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale
import ru.mibetec.base.logging.Log
import ru.mibetec.base.ui.alerts.DProgressDialog
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacks
import ru.mibetec.base.ui.base.BaseMvpFragment
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.viewBinding

class CardCheckInFragment : BaseMvpFragment<CardCheckInView, CardCheckInPresenter>(), CardCheckInView {
    private var progressDialog: DProgressDialog? = null

    /**
     * Holds the value restored in onCreate, and stays Undefined when nothing was saved. Saving
     * reads presenter.currentState(), not this field.
     */
    var state: CardCheckInState = CardCheckInState.Undefined
        private set

    /**
     * Reads the arguments that newInstance wrote. The !! calls throw if a string is missing, and
     * JSONObject throws if the payload is not valid JSON.
     */
    val payment by lazy {
        CodPayment.Card(
            id = requireArguments().getInt("args.payment.id"),
            data = JSONObject(requireArguments().getString("args.payment.payload")!!),
            orderId = requireArguments().getString("args.payment.order.id")!!,
            addressId = requireArguments().getString("args.payment.address.id")!!
        )
    }

    // Int.MIN_VALUE marks a missing value
    val paidWaitingMinutes: Int?
        get() = requireArguments()
            .getInt("args.paid-waiting-minutes", Int.MIN_VALUE)
            .takeUnless { it == Int.MIN_VALUE }

    /**
     * Only the payment notification action is handled, and other actions are ignored. The
     * "Notification" extra decides the outcome in handlePaymentResult.
     */
    private val notificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            when (intent?.action) {
                "com.tap2go.softpos.payment.NOTIFICATION" -> {
                    logExtras(intent)
                    val notification = intent.getStringExtra("Notification")
                    handlePaymentResult(notification, intent)
                }
            }
        }
    }

    private fun logExtras(intent: Intent?) {
        // Joins extras as "key = value" with ", ", for example "Notification = FINISHED, Data =
        // x". It logs "nothing" when the intent or its extras are null.
        logLine(
            intent?.extras?.keySet()?.joinToString {
                "$it = ${intent.extras?.get(it)}"
            } ?: "nothing"
        )
    }

    private fun logLine(line: String) {
        Log.logAssertWithTag("TAP2GO", line)
    }

    private fun handlePaymentResult(
        notification: String?,
        intent: Intent
    ) {
        // "ERROR" passes the "Data" extra, which may be null. Any other value, including null, is
        // only logged.
        when (notification) {
            "FINISHED" -> presenter.onFinishRequested()
            "ERROR" -> presenter.onRequestFailed(intent.getStringExtra("Data"))
            else -> logLine("payment result received: $notification")
        }
    }

    private val binding by viewBinding(FragmentCheckInDelayedCardBinding::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate(), so the restored value is already in place while the base
        // class runs. A missing or non-CardCheckInState value keeps the current state.
        state = savedInstanceState?.getSerializable("state.card-check-in-state") as? CardCheckInState
            ?: state

        super.onCreate(savedInstanceState)
        val filter = IntentFilter("com.tap2go.softpos.payment.NOTIFICATION")
        // Registered for the fragment's whole life, not just its view's, and paired with the
        // unregister in onDestroy.
        requireContext().registerReceiver(notificationReceiver, filter)
    }

    override fun onDestroy() {
        requireContext().unregisterReceiver(notificationReceiver)
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter's state is what onCreate later restores into state.
        outState.putSerializable("state.card-check-in-state", presenter.currentState())
    }

    override fun showContent(@DrawableRes icon: Int, title: String, body: String, buttons: List<CardCheckInView.ActionButton>) {
        binding.icon.setImageResource(icon)
        // An icon id of 0 means there is no icon to show.
        binding.icon.setVisibleOrGone(icon != 0)
        binding.titleTextView.text = title
        binding.bodyTextView.text = body
        // Clearing first makes each call replace the buttons instead of appending to them.
        binding.buttonsLinearLayout.removeAllViews()

        for (buttonData in buttons) {
            (layoutInflater.inflate(R.layout.fragment_check_in_delayed_card_button, binding.buttonsLinearLayout, false) as TextView).let { button ->
                button.text = buttonData.text
                button.setOnClickListener { presenter.onAction(buttonData.action) }
                binding.buttonsLinearLayout.addView(button)
            }
        }
    }

    override fun hideProgress() {
        // Nulled after dismissing so that showProgress, which throws while a dialog is held, can
        // show again.
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun startPayment(payload: JSONObject) {
        // setPackage limits the intent to the app whose package is TapToGoRegistration.id.
        val launch = Intent("com.tap2go.softpos.acceptpayment").setPackage(TapToGoRegistration.id)

        for (key in payload.keys()) {
            // A JSONException while reading a key is rethrown with that key and the payment id.
            val value = try {
                payload[key]
            } catch (ex: JSONException) {
                throw TapToGoPayloadException(key, payment.id, ex)
            }

            when {
                value is Int -> launch.putExtra(key, value)
                value !is String -> throw IllegalArgumentException("Unexpected ${value}for '$key' in Tap2Go payload")
                key == "Amount" -> launch.putExtra(key, value.toDouble())
                else -> launch.putExtra(key, value)
            }
        }

        // Request code 2 is the one onActivityResult matches.
        startActivityForResult(launch, 2)
    }

    override fun showError(message: String) {
        showAlertDialogWithCallbacks(message = message)
    }

    override fun showProgress() {
        if (progressDialog != null) {
            throw IllegalStateException("trying to show already shown dialog")
        }
        progressDialog = DProgressDialog.show(requireContext())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // RESULT_OK does nothing here, because finishing is driven only by the "FINISHED"
            // broadcast. A cancel logs the returned extras and tells the presenter, and other
            // codes go to super.
            2 -> when (resultCode) {
                Activity.RESULT_OK -> Unit
                Activity.RESULT_CANCELED -> {
                    logExtras(data)
                    presenter.onCheckInCancelled()
                }
                else -> {
                    super.onActivityResult(requestCode, resultCode, data)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun closeScreen() {
        requireActivity().onBackPressed()
    }

    override fun onBackPressed(): Boolean {
        return presenter.isNotSucceeded()
    }

    companion object {
        /**
         * A null paidWaitingMinutes is stored as Int.MIN_VALUE, which paidWaitingMinutes reads
         * back as null. The payload is stored as JSON text and parsed again by payment.
         */
        fun newInstance(payment: CodPayment.Card, paidWaitingMinutes: Int?): Fragment {
            val fragment = CardCheckInFragment()
            fragment.arguments = Bundle().apply {
                putInt("args.paid-waiting-minutes", paidWaitingMinutes ?: Int.MIN_VALUE)
                putInt("args.payment.id", payment.id)
                putString("args.payment.payload", payment.data.toString())
                putString("args.payment.order.id", payment.orderId)
                putString("args.payment.address.id", payment.addressId)
            }

            return fragment
        }
    }

    /**
     * Example message for key "Amount" and id 7: "Can't handle 'Amount' in #7". Locale.US keeps
     * the number formatting independent of the device locale.
     */
    class TapToGoPayloadException(key: String?, id: Int, cause: Throwable?) : RuntimeException(
        String.format(Locale.US, "Can't handle '%s' in #%d", key, id),
        cause
    )
}
