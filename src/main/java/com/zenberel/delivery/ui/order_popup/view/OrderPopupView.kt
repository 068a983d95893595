/*
 * Renders the order popup in one of two modes chosen by its presenter. One is a list of order
 * items with accept/reject buttons; the other is a dialog block with icon, texts and buttons. The
 * view also opens order or batch details, vibrates, and sends back-key presses to the presenter.
 * While attached, it polls the orientation every 100 ms and asks the presenter to update the
 * layout when it changes.
 */
package com.zenberel.delivery.ui.order_popup.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.BaseActivity
import app.ui.binding.OrderPopupViewBinding
import app.list.items.ActionButtonsItem
import orderpopup.OrderPopupMvpPresenter
import orderpopup.OrderPopupMvpView
import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsActivity
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order_batch.local.OrderBatch
import my.delivery.R

class OrderPopupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), OrderPopupMvpView {

    /**
     * This view itself is what getSystemView hands out.
     */
    private val systemView: View = this

    var presenter: OrderPopupMvpPresenter? = null
        set(value) {
            field = value
            // Setting the presenter attaches this view at once; assigning null throws. Accept,
            // reject and back all use presenter!!, so it must be set before any of them.
            value!!.attachView(this)
        }

    private val binding = OrderPopupViewBinding.inflate(LayoutInflater.from(context), this)
    private val adapter: OrderPopupAdapter
    /**
     * This holds the last orientation seen, which OrientationChecker compares against.
     */
    private var orientation: Int = 0
    /**
     * The handler is bound to the main looper, so orientation checks run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val orientationChecker = OrientationChecker(context, this)

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // With no item animator, diffed updates swap items without animation.
        binding.recyclerView.itemAnimator = null
        adapter = OrderPopupAdapter(
            onAcceptButtonClicked = { presenter!!.onAcceptClicked() },
            onRejectButtonClicked = { presenter!!.onRejectClicked() }
        )
        binding.recyclerView.adapter = adapter
        binding.titleView.typeface = ResourcesCompat.getFont(context, R.font.ping_bold)
        // Seeding with the current orientation means updateLayout fires only on an actual change.
        orientation = context.resources.configuration.orientation
    }

    override fun openOrderDetails(order: Order) {
        BaseActivity.getForegroundActivity().let { activity ->
            val context: Context = activity ?: getContext()
            // With no foreground activity the application context is used, which needs a new task
            // to start an activity.
            val isNewTask = activity == null
            context.startActivity(OrderDetailsActivity.createPopupIntent(context, order.id, isNewTask))
        }
    }

    override fun showItems(items: List<ViewTypedAdapter>) {
        // This is the inverse of showDialog: the list is shown and the dialog block hidden.
        binding.infoContainer.visibility = View.VISIBLE
        binding.dialogContainer.visibility = View.GONE
        adapter.submitListWithDiff(items)
    }

    @Suppress("DEPRECATION")
    @SuppressLint("MissingPermission")
    override fun vibrate() {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // API 26 and later use VibrationEffect; older versions use the millisecond overload. Both
        // vibrate for 300 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(300)
        }
    }

    override fun replaceItem(item: ActionButtonsItem) {
        // The current list must already contain an ActionButtonsItem. The new item takes the first
        // one's index, so row order is kept.
        val items = adapter.copyItems()
        val indexToReplace = items.indexOfFirst { it is ActionButtonsItem }
        items.removeAt(indexToReplace)
        items.add(indexToReplace, item)
        adapter.submitListWithDiff(items)
    }

    override fun openOrderBatch(orderBatch: OrderBatch) {
        BaseActivity.getForegroundActivity().let { activity ->
            val contextToUse = activity ?: getContext()
            val intent = OrderBatchDetailsActivity.createIntent(contextToUse, orderBatch.id, null)
            // The new-task flag is only needed when starting from a non-activity context.
            if (activity == null) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            contextToUse.startActivity(intent)
        }
    }

    override fun showDialog(dialog: OrderPopupDialog) {
        binding.infoContainer.visibility = View.GONE
        binding.dialogContainer.visibility = View.VISIBLE

        // The icon picks both the icon and which rating text view shows. SUCCESS shows
        // successIconView and acceptActivityView; WARNING shows the warning pair.
        binding.successIconView.setVisibleOrGone(dialog.icon == OrderPopupDialog.Icon.SUCCESS)
        binding.warningIconView.setVisibleOrGone(dialog.icon == OrderPopupDialog.Icon.WARNING)

        binding.acceptActivityView.setVisibleOrGone(dialog.icon == OrderPopupDialog.Icon.SUCCESS)
        binding.rejectActivityView.setVisibleOrGone(dialog.icon == OrderPopupDialog.Icon.WARNING)

        // A null comment hides the whole rating block, though both texts are still assigned.
        binding.ratingChangeContainer.setVisibleOrGone(dialog.activityChangeComment != null)
        binding.acceptActivityView.text = dialog.activityChangeComment
        binding.rejectActivityView.text = dialog.activityChangeComment

        // Blank titles are hidden just like null ones; the message below follows the same rule.
        if (dialog.title.isNullOrBlank()) {
            binding.titleView.visibility = View.GONE
        } else {
            binding.titleView.visibility = View.VISIBLE
            binding.titleView.text = dialog.title
        }

        if (dialog.message.isNullOrBlank()) {
            binding.messageView.visibility = View.GONE
        } else {
            binding.messageView.visibility = View.VISIBLE
            binding.messageView.text = dialog.message
        }

        // A null button is hidden. Otherwise its listener is replaced on each call, so only the
        // latest dialog's action runs.
        if (dialog.negativeButton == null) {
            binding.negativeButton.visibility = View.GONE
        } else {
            binding.negativeButton.visibility = View.VISIBLE
            binding.negativeButton.text = dialog.negativeButton.title
            binding.negativeButton.setOnClickListener { dialog.negativeButton.onClick() }
        }

        if (dialog.positiveButton == null) {
            binding.positiveButton.visibility = View.GONE
        } else {
            binding.positiveButton.visibility = View.VISIBLE
            binding.positiveButton.text = dialog.positiveButton.title
            binding.positiveButton.setOnClickListener { dialog.positiveButton.onClick() }
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Back is consumed on both down and up, but the presenter hears only the down event, so
        // one press acts once.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                presenter!!.onBackPressed()
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun getSystemView() = systemView

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Polling starts when the view is attached.
        handler.post(orientationChecker)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the callback stops the self-reposting loop once the view leaves the window.
        handler.removeCallbacks(orientationChecker)
    }

    /**
     * Re-posts itself every 100 ms. On a change, for example from portrait to landscape, it stores
     * the new value and calls updateLayout once.
     */
    private class OrientationChecker(private val context: Context, private val view: OrderPopupView) : Runnable {

        override fun run() {
            val newOrientation = context.resources.configuration.orientation
            if (newOrientation != view.orientation) {
                view.orientation = newOrientation
                view.presenter?.updateLayout()
            }
            view.handler.postDelayed(this, 100)
        }
    }
}
