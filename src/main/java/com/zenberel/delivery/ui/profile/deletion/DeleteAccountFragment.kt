/*
 * Screen for deleting the account after entering a confirmation code. Each change in the code view
 * goes to the Moxy presenter, along with whether the code is complete. The presenter then drives
 * the screen through the view methods: enabling the button, showing progress, errors or dialogs,
 * closing the screen or logging out. The code keyboard opens 500 ms after every resume through a
 * main-thread handler, and the pending open is cancelled on pause.
 */
package com.zenberel.delivery.ui.profile.deletion

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.ui.authorization.verify.VerifyCodeView
import com.zenberel.delivery.ui.unauthorized.UnauthorizedActivity
import app.ui.binding.DeleteAccountBinding
import moxy.ktx.moxyPresenter
import my.delivery.R
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.DProgressDialog
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarForFragment
import ru.mibetec.base.utils.hideKeyboard
import ru.mibetec.base.utils.showKeyboard
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.courier.local.models.LogoutReason

class DeleteAccountFragment :
    BaseMoxyFragment<DeleteAccountPresenter>(),
    DeleteAccountView {

    private val binding: DeleteAccountBinding by viewBinding(DeleteAccountBinding::inflate)

    /**
     * Bound to the main looper so the delayed keyboard task runs on the UI thread that owns the
     * views.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var progressDialog: Dialog? = null

    override val presenter: DeleteAccountPresenter by moxyPresenter {
        presenterProvider.get()
    }

    /**
     * Kept as one instance so that removeCallbacks in onPause cancels exactly the task that
     * onResume posted.
     */
    private val showKeyboardTask = Runnable { showCodeKeyboard() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.bar.setTitle(R.string.delete_account_screen_title)
        binding.button.setText(R.string.continue_)
        binding.button.setOnClickListener { onSubmitClicked(it) }

        binding.verifyCodeView.listener = object : VerifyCodeView.CodeListener {
            override fun onCodeChanged(code: String, isComplete: Boolean) {
                // Called on every edit, not only on completion; the presenter uses isComplete to
                // decide what to allow.
                presenter.onCodeEntered(code, isComplete)
            }
        }
    }

    override fun closeScreen() {
        // Goes through the back dispatcher, so closing takes the same path as a system back press.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun showError(message: String) {
        showSnackbarForFragment(this, message, SnackbarPlus.Style.ERROR)
    }

    override fun onPause() {
        super.onPause()
        // If the screen pauses within the 500 ms delay, removing the task first stops the keyboard
        // from popping up after the screen has left the foreground.
        handler.removeCallbacks(showKeyboardTask)
        binding.verifyCodeView.hideKeyboard()
    }

    override fun showErrorDialog(message: String, positive: AlertOption, negative: AlertOption) {
        showAlertDialogWithCallbacksAndDefaults(
            message = message,
            positiveOption = positive,
            negativeOption = negative
        )
    }

    override fun onResume() {
        super.onResume()

        // Example: a pause 300 ms after resume removes the task before it runs, so the keyboard
        // never opens; the next resume posts it again.
        handler.postDelayed(showKeyboardTask, 500)
    }

    override fun showLoggedOut(logoutReason: LogoutReason) {
        requireActivity().overridePendingTransition(
            android.R.anim.slide_in_left,
            android.R.anim.slide_out_right
        )
        UnauthorizedActivity.LAUNCHER.launchClearingTask(requireActivity(), logoutReason, true)
    }

    override fun setDeleteEnabled(enabled: Boolean) {
        binding.button.isEnabled = enabled
    }

    override fun showProgress(show: Boolean) {
        // Any current dialog is dismissed first, so at most one progress dialog is on screen.
        // Calling with false only dismisses it.
        progressDialog?.dismiss()

        if (show) {
            progressDialog = DProgressDialog.show(requireContext())
        }
    }

    private fun showCodeKeyboard() {
        binding.verifyCodeView.showKeyboard()
    }

    private fun onSubmitClicked(view: View) {
        presenter.onDeletePressed()
    }
}
