/*
 * Renders the finished-bonuses transaction section in Compose from a state object the caller owns,
 * reporting user actions back only through two callbacks. FinishedBonusesView chooses the layout
 * from the section subtype: a hidden section shows a spinner, and a loaded section shows a
 * pull-to-refresh list. Each list item is sent by its subtype to one private row composable. New
 * data reaches the screen only when the caller passes a new state and the view recomposes.
 */
@file:JvmName("FinishedBonusesViewKt")

package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.talledor.base.ui.compose.components.Button
import com.talledor.base.ui.compose.components.ButtonStyle
import com.talledor.base.ui.compose.components.Image
import com.talledor.base.ui.compose.theme.DesignTheme
import com.talledor.base.ui.compose.utils.toCompose
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState as BonusListItem
import ui.design.Design

/**
 * The only state kept here is the scroll and swipe state. It lives inside the loaded branch, so
 * switching to the hidden state discards it, and the list starts at the top when it is loaded
 * again.
 */
@Composable
fun FinishedBonusesView(
    state: BonusListItem.TransactionsSection,
    onRefreshRequested: () -> Unit,
    onLoadMoreFinishedBonusesClicked: () -> Unit
) {
    // Any section subtype not matched below draws nothing at all.
    when (state) {
        is BonusListItem.TransactionsSection.HiddenTransactions -> {
            Progress(Modifier.fillMaxSize())
        }
        is BonusListItem.TransactionsSection.LoadedTransactions -> {
            // The indicator mirrors state.isUpdating on every recomposition, so after a pull it
            // stays visible until the caller sends a state with isUpdating false.
            SwipeRefresh(
                state = rememberSwipeRefreshState(state.isUpdating),
                onRefresh = onRefreshRequested,
                modifier = Modifier.fillMaxSize()
            ) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = rememberLazyListState(),
                    contentPadding = PaddingValues(8.dp)
                ) {
                    // Keys keep row identity stable when items are inserted or removed. They must
                    // be unique within the list, because the lazy list rejects duplicate keys at
                    // runtime.
                    itemsIndexed(state.items, key = { _, item -> item.key }) { index, item ->
                        // Every item but the first is separated from the previous one, unless it opts out.
                        if (index != 0 && item !is BonusListItem.TransactionsSection.TransactionListItem.EndOfTransactionsItem) {
                            Spacer(Modifier.height(16.dp))
                        }
                        // An item type that is not handled still takes a slot and, unless it is at
                        // index 0, still gets its spacer, but it draws nothing.
                        when (item) {
                            is BonusListItem.TransactionsSection.TransactionListItem.TransactionHeaderItem -> HeaderView(item)
                            is BonusListItem.TransactionsSection.TransactionListItem.TransactionItem -> TransactionView(item)
                            is BonusListItem.TransactionsSection.TransactionListItem.LoadMoreTransactionsItem -> LoadMore(item, onLoadMoreFinishedBonusesClicked)
                            is BonusListItem.TransactionsSection.TransactionListItem.EndOfTransactionsItem -> Progress()
                            is BonusListItem.TransactionsSection.TransactionListItem.EmptyTransactionItem -> EmptyMessageView(item)
                            else -> {}
                        }
                    }
                }
            }
        }
        else -> Unit
    }
}

@Composable
private fun EmptyMessageView(item: BonusListItem.TransactionsSection.TransactionListItem.EmptyTransactionItem) {
    // The large vertical padding places the image and message as a block in the list area instead
    // of at its top edge.
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 54.dp)) {
        Design.Image(item.imageRes, Modifier.wrapContentSize().align(Alignment.CenterHorizontally))
        Text(
            text = item.message,
            modifier = Modifier.padding(top = 24.dp).wrapContentSize().align(Alignment.CenterHorizontally),
            textAlign = TextAlign.Center,
            style = Design.typography.body.regular
        )
    }
}

@Composable
private fun HeaderView(item: BonusListItem.TransactionsSection.TransactionListItem.TransactionHeaderItem) {
    // The title is weighted, so it takes all the width the summary leaves free, which pushes the
    // summary to the right edge at its natural width.
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(
            text = item.title,
            modifier = Modifier.weight(1f),
            color = Design.colors.textPrimary,
            style = Design.typography.caption.regular
        )
        Text(
            text = item.summary.toCompose(),
            color = Design.colors.textPrimary,
            style = Design.typography.caption.regular
        )
    }
}

@Composable
internal fun TransactionView(item: BonusListItem.TransactionsSection.TransactionListItem.TransactionItem) {
    // A Box stacks its children, so the icon and the text column overlap at the start edge. The
    // column's 32dp start inset equals the 24dp icon plus an 8dp gap, which keeps the text clear
    // of the icon.
    Box(modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp, end = 16.dp)) {
        Design.Image(item.iconRes, Modifier.size(24.dp))
        Column(modifier = Modifier.fillMaxWidth().padding(start = 32.dp)) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // As in the header, the weighted title pushes the summary to the far right. A long
                // title is squeezed rather than the summary.
                Text(text = item.title, modifier = Modifier.weight(1f))
                Text(text = item.summary.toCompose())
            }
            // The second line pairs status and date the same way, 4dp below the first line, in the
            // caption style.
            Row(modifier = Modifier.fillMaxWidth().padding(top = 4.dp)) {
                Text(
                    text = item.status,
                    modifier = Modifier.weight(1f),
                    color = Design.colors.textPrimary,
                    style = Design.typography.caption.regular
                )
                Text(
                    text = item.date,
                    color = Design.colors.textPrimary,
                    style = Design.typography.caption.regular
                )
            }
        }
    }
}

@Composable
private fun LoadMore(
    item: BonusListItem.TransactionsSection.TransactionListItem.LoadMoreTransactionsItem,
    onLoadMoreFinishedBonusesClicked: () -> Unit
) {
    // The button only forwards the click. Whether another page exists is decided by the caller,
    // which includes or omits this item.
    Design.Button(
        onClick = onLoadMoreFinishedBonusesClicked,
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        style = ButtonStyle.SECONDARY,
        text = item.title
    )
}

@Composable
private fun Progress() {
    // The fixed 48dp height reserves a stable row for the spinner, which is centred horizontally.
    Column(modifier = Modifier.fillMaxWidth().height(48.dp)) {
        CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
    }
}

@Composable
private fun TransactionPreview() {
    Design.DesignTheme {
    }
}
