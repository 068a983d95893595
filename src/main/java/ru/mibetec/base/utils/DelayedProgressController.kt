package ru.mibetec.base.utils

import android.content.Context
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import ru.mibetec.base.ui.alerts.DProgressDialog

/**
 * Class used to schedule a progress dialog after a [delay].
 */
abstract class DelayedProgressController(
    private val context: Context,
    private val title: String?,
    private val message: String?,
    private val delay: Long,
    private val delayTimeUnit: TimeUnit
) {

    private var disposable: Disposable? = null
    private var progressDialog: DProgressDialog? = null

    /**
     * Cancels the scheduled dialog and dismisses it if it is already shown
     */
    protected fun dismissDialog() {
        // The timer is disposed first so a pending dialog cannot appear after this call. If the
        // dialog is already shown, it is dismissed.
        disposable?.dispose()
        progressDialog?.dismiss()
    }

    /**
     * Schedule progress showing after [delay]
     */
    protected fun scheduleDialog() {
        // The delay runs off the main thread, while the dialog is always created on the main
        // thread.
        disposable = Completable.timer(delay, delayTimeUnit)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { progressDialog = DProgressDialog.show(context, title, message) }
    }
}
