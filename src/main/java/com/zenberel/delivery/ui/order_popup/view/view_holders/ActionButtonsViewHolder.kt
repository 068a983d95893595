/*
 * Builds the list delegate for the row that holds the accept and reject buttons. Click listeners
 * are wired once for each created view holder, while bind refreshes from each item the loading
 * state, the accept button's title and clip percent, and the reject comment.
 */
package com.zenberel.delivery.ui.order_popup.view.view_holders

import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.OrderPopupActionButtonsViewHolderBinding
import app.list.items.ActionButtonsItem
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.setTextOrGone
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.setVisibleOrInvisible

fun createActionButtonsDelegate(
        onAcceptButtonClicked: () -> Unit,
        onRejectButtonClicked: () -> Unit

) : AdapterDelegate<List<ViewTypedAdapter>> = adapterDelegateViewBinding<ActionButtonsItem, ViewTypedAdapter, OrderPopupActionButtonsViewHolderBinding>(
        { layoutInflater, parent ->
            OrderPopupActionButtonsViewHolderBinding.inflate(layoutInflater, parent, false)
        },
        { item, _, _ -> item is ActionButtonsItem }
) {

    // Listeners are set outside bind, so rebinding a reused holder does not replace them; they
    // always call the callbacks given to the factory.
    binding.acceptButton.setOnClickListener(AcceptClickListener(onAcceptButtonClicked))
    binding.rejectButton.setOnClickListener(RejectClickListener(onRejectButtonClicked))

    bind {
        // Content is shown only when not loading and the progress view only when loading, so
        // exactly one of them is visible.
        binding.content.setVisibleOrInvisible(!item.isLoading)
        binding.progressView.setVisibleOrGone(item.isLoading)
        binding.acceptButton.title = item.title
        binding.acceptButton.clipPercent = item.primaryButtonClipPercent
        binding.rejectCommentView.setTextOrGone(item.rejectActivityComment)
    }
}

// Named listener classes are used for the buttons instead of lambdas.
private class AcceptClickListener(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) = action.invoke()
}

private class RejectClickListener(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) = action.invoke()
}
