/*
 * Shows the screen for registering a paid shipment after the fact. It renders a payment link as a
 * QR code and lets the user share the link through another app or by SMS to a phone number they
 * can edit. The Moxy presenter fills the screen through view callbacks: title, body, link, timer,
 * loading and visibility. Button clicks go back to the presenter, or to the Coordinator for phone
 * editing and dialog confirmation. Payment and phone number live in the arguments Bundle through
 * the delegates. The presenter's last SMS request time passes through saved instance state.
 */
package com.zenberel.delivery.ui.checkin.delayed

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import app.ui.binding.FragmentCheckInDelayedBinding
import com.zenberel.delivery.model.cod.CodPayment
import moxy.ktx.moxyPresenter
import my.delivery.R
import org.joda.time.DateTime
import ru.mibetec.base.model.phone.PhoneNumber
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.AlertOption.OptionStyle
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacks
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.updateText
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen

/**
 * Экран запоздалой регистрации оплаченного груза.
 */
class DelayedCheckInFragment(private val coordinator: Coordinator) :
    BaseMoxyFragment<DelayedCheckInPresenter>(),
    DelayedCheckInView,
    PhoneChangedListener {

    /**
     * Read from the arguments under the key used by the factory on every access; PaymentDelegate
     * casts it to CodPayment.Link.
     */
    @Suppress("UNUSED")
    internal val payment by PaymentDelegate("args.payment")

    /**
     * Kept in the arguments Bundle rather than a field, so a number set in onPhoneChanged stays
     * with the fragment; may be null.
     */
    @Suppress("UNUSED")
    internal var number by NumberDelegate("args.number")

    private val binding by viewBinding(FragmentCheckInDelayedBinding::inflate)
    /**
     * Moxy builds the presenter from presenterProvider and keeps it across configuration changes.
     */
    override val presenter: DelayedCheckInPresenter by moxyPresenter { presenterProvider.get() }

    /**
     * Held so each dialog can be updated in place or closed from onStop; each is set back to null
     * by its own dismiss callback.
     */
    private var successDialog: DAlertDialog? = null
    private var failureDialog: DAlertDialog? = null

    override val screen: Screen = OtherScreen

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with (binding) {
            shareLinkViaAppButton.setOnClickListener {
                presenter.shareViaApp()
            }

            shareLinkViaSmsButton.setOnClickListener {
                presenter.shareViaSms()
            }

            editPhoneButton.setOnClickListener {
                // Passes the current, possibly null, number; the edited value comes back through
                // onPhoneChanged.
                coordinator.editPhone(number)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Sent again on every resume so the presenter works with the number now held in the
        // arguments, including one changed while the fragment was paused.
        presenter.setPhoneNumber(number)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Saves the presenter's last SMS request time so onViewStateRestored can put it back.
        outState.putSerializable("state.lastSmsRequestDateTime", presenter.lastRequestTime)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        savedInstanceState?.let {
            // Runs only on recreation; a missing or null saved value falls back to
            // DelayedCheckInPresenter.EPOCH.
            presenter.lastRequestTime = it.getSerializable("state.lastSmsRequestDateTime") as DateTime?
                ?: DelayedCheckInPresenter.EPOCH
        }
    }

    override fun onStop() {
        super.onStop()

        // Closes whichever dialog is open when the fragment stops; the listeners set in
        // showAlertDialog clear the fields.
        successDialog?.dismiss()
        failureDialog?.dismiss()
    }

    override fun showSuccessMessage(message: String) {
        // A success message replaces an open failure dialog; if a success dialog is already
        // showing, only its text changes and no second one opens.
        failureDialog?.dismiss()

        if (successDialog == null) {
            successDialog = showAlertDialog(AlertIcon.SuccessIcon, message) {
                successDialog = null
            }
        } else {
            successDialog?.setMessage(message)
        }
    }

    override fun showDialog(message: String) {
        // Mirror of showSuccessMessage for the error-icon dialog: closes any success dialog, then
        // creates or updates the failure dialog.
        successDialog?.dismiss()

        if (failureDialog == null) {
            failureDialog = showAlertDialog(AlertIcon.ErrorIcon, message) {
                failureDialog = null
            }
        } else {
            failureDialog?.setMessage(message)
        }
    }

    override fun showError(message: String) {
        // Non-cancellable alert not tracked in the dialog fields; its retry option calls
        // shareViaSms again.
        showAlertDialogWithCallbacks(
            message = message,
            positiveOption = AlertOption(getString(R.string.ok), OptionStyle.SecondaryStyle),
            negativeOption = AlertOption(getString(R.string.retry), OptionStyle.SecondaryButtonStyle) {
                presenter.shareViaSms()
            },
            isCancellable = false
        )
    }

    override fun onPhoneChanged(number: PhoneNumber) {
        // Written through NumberDelegate into the arguments before the presenter is told, so
        // onResume and editPhone read the same value.
        this.number = number
        presenter.setPhoneNumber(number)
    }

    override fun setPhoneNumberText(text: String?) {
        binding.editPhoneButton.updateText(text)
    }

    override fun setTitle(title: String) {
        binding.bar.title = title
    }

    override fun showInstructionBody(body: String) {
        binding.description.text = body
    }

    override fun setLink(link: String) {
        binding.qrCodeView.apply {
            // Size comes from the view's minimum width and height, not its measured size, so the
            // bitmap can be built before layout.
            val layoutWidth = minimumWidth
            val layoutHeight = minimumHeight
            val bitmap = createQrBitmap(link, layoutWidth, layoutHeight)
            setImageBitmap(bitmap)
        }
    }

    override fun setScanningEnabled(enabled: Boolean) {
        // The QR block and the edit-phone spacer are shown alternately, never together.
        binding.qrCodeLayout.setVisibleOrGone(enabled)
        binding.editPhoneSpace.setVisibleOrGone(!enabled)
    }

    override fun setLinkSharingEnabled(enabled: Boolean) {
        with (binding) {
            // All four sharing controls are shown or hidden together.
            editPhoneButton.setVisibleOrGone(enabled)
            shareLinkViaSmsButton.setVisibleOrGone(enabled)
            shareLinkViaSmsTimeoutView.setVisibleOrGone(enabled)
            shareLinkViaAppButton.setVisibleOrGone(enabled)
        }
    }

    override fun showShareViaSmsLoading(shouldShowLoading: Boolean) {
        binding.progress.setVisibleOrGone(shouldShowLoading)
    }

    override fun showTimer(text: String?) {
        // The SMS button is enabled only when there is no timer text: "0:42" disables it, while
        // null or blank enables it and clears the label.
        binding.shareLinkViaSmsButton.isEnabled = text.isNullOrBlank()
        binding.shareLinkViaSmsTimeoutView.text = text
    }

    override fun showShareViaAppMessage(message: String) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, message)
            type = "text/plain"
        }

        // A null title; the chooser lets the user pick the receiving app for the plain-text
        // message.
        val shareIntent: Intent = Intent.createChooser(sendIntent, null)
        startActivitySafely(shareIntent)
    }

    private fun createQrBitmap(contents: String, width: Int, height: Int): Bitmap {
        val result: BitMatrix = try {
            QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, width, height)
        } catch (e: IllegalArgumentException) {
            throw e
        }
        val w: Int = result.width
        val h: Int = result.height
        // Row-major pixel array: the module at (x, y) goes to index y * w + x, so with w = 200 the
        // pixel (5, 2) lands at 405.
        val pixels = IntArray(w * h)
        for (y in 0 until h) {
            val offset = y * w
            for (x in 0 until w) {
                pixels[offset + x] = if (result.get(x, y)) Color.BLACK else Color.WHITE
            }
        }

        // RGB_565 has no alpha channel, which is enough for a black and white image.
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
        // A stride of w matches the row layout used when filling pixels.
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
        return bitmap
    }

    /**
     * @param icon иконка диалога
     * @param message текст сообщения
     * @param onDismiss колбек при закрытии диалога
     */
    private fun showAlertDialog(
        icon: AlertIcon,
        message: String,
        onDismiss: () -> Unit
    ): DAlertDialog {

        // Called only when the matching field is null, so this closes the other kind of dialog if
        // it is still open.
        successDialog?.dismiss()
        failureDialog?.dismiss()

        val msg = AlertDialogBuilder(requireContext())
            .setCustomContent(icon)
            .setMessage(message)
            .setPositiveButton(R.string.ok, OptionStyle.SecondaryStyle) { _, _ -> coordinator.onConfirmed() }
            .setCancelable(false)
            .build()

        return DAlertDialog(requireContext(), msg).apply {

            // The caller's onDismiss clears the field that holds this dialog.
            setOnDismissListener {
                onDismiss()
            }
            show()
        }

    }

    /**
     * Фабрика.
     */
    companion object Factory {

        /**
         * Создает экземпляр [DelayedCheckInFragment].
         */
        fun newInstance(
            coordinator: Coordinator,
            payment: CodPayment,
            number: PhoneNumber?
        ): DelayedCheckInFragment {
            val fragment = DelayedCheckInFragment(coordinator)
            // Arguments are set right after construction so the delegates find them through
            // requireArguments.
            fragment.arguments = createArguments(payment, number)
            return fragment
        }

        /**
         * Создаёт [Bundle] из аргументов.
         */
        private fun createArguments(
            payment: CodPayment,
            number: PhoneNumber?
        ) = Bundle().apply {
            // Keys must match the ones passed to PaymentDelegate and NumberDelegate in the
            // property declarations.
            putSerializable("args.payment", payment)
            putSerializable("args.number", number)
        }
    }

    /**
     * Координатор.
     */
    interface Coordinator {
        /**
         * Будет вызвано при подтверждении диалога с результатом.
         */
        fun onConfirmed()

        /**
         * Позволяет редактировать номер телефон.
         */
        fun editPhone(number: PhoneNumber?)
    }
}
