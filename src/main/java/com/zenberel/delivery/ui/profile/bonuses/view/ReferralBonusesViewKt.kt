/*
 * Renders the referral part of a bonuses list in Compose: one collapsible row per referral bonus,
 * plus a section title, two loading spinners, a load-more button and an empty-state message.
 * ReferralView stacks a tappable header over a milestones panel that animates in only while
 * item.isExpanded is true. A tap reports item.courierId to the caller, and the row keeps no
 * expansion state of its own, so it opens or closes only when it is given an item with a different
 * isExpanded. The other composables are stateless wrappers that each lay out one list item type.
 */
package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.talledor.base.ui.compose.components.Button
import com.talledor.base.ui.compose.components.ButtonStyle
import com.talledor.base.ui.compose.components.Icon
import com.talledor.base.ui.compose.components.IconTint
import com.talledor.base.ui.compose.components.Image
import com.talledor.base.ui.compose.utils.toCompose
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState as BonusListItem
import ui.design.Design

/**
 * Compose implementation of referral view.
 *
 * @param item View item.
 * @param onExpandButtonClicked Invoked when expand button is clicked.
 */
@Composable
fun ReferralView(
    item: BonusListItem.ReferralSectionItem.ReferralBonusItem,
    onExpandButtonClicked: (Long) -> Unit
) {
    // Read in the composable body so the drawBehind lambda, which runs during drawing, only
    // captures a plain color value.
    val dividerColor = Design.colors.divider
    Column(
        Modifier
            .fillMaxWidth()
            .drawBehind {
                // The divider is drawn only under a collapsed row that asks for it, so an open row
                // never shows a line beneath its panel.
                if (item.showSeparator && !item.isExpanded) {
                    val strokeWidthPx = 1.dp.toPx()
                    // Centers the stroke on the last stroke-width of the row; for example, with a
                    // 2px stroke and a 100px height the line sits at y = 99 and covers 98 to 100,
                    // staying inside the bounds.
                    val verticalOffset = size.height - strokeWidthPx / 2

                    // The line is inset 16dp on the start side only and runs to the right edge.
                    drawLine(
                        color = dividerColor,
                        start = Offset(16.dp.toPx(), verticalOffset),
                        end = Offset(size.width, verticalOffset),
                        strokeWidth = strokeWidthPx
                    )
                }
            }
    ) {
        // The header is always shown, and tapping it is how expansion is requested.
        ReferralViewHeader(item, onExpandButtonClicked)
        // Both transitions are anchored to the top, so the panel grows down from the header and
        // shrinks back up into it.
        AnimatedVisibility(
            item.isExpanded,
            enter = expandVertically(expandFrom = Alignment.Top) + fadeIn(),
            exit = shrinkVertically(shrinkTowards = Alignment.Top) + fadeOut()
        ) {
            ReferralViewCollapsibleContent(item)
        }
    }
}

/**
 * Show header row.
 *
 * @param item View item.
 * @param onExpandButtonClicked Invoked on expand button clicked.
 */
@Composable
private fun ReferralViewHeader(
    item: BonusListItem.ReferralSectionItem.ReferralBonusItem,
    onExpandButtonClicked: (Long) -> Unit
) {
    // clickable comes before padding, so the padded area is part of the touch target and shows the
    // ripple too.
    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple()
            ) { onExpandButtonClicked(item.courierId) }
            .padding(horizontal = 8.dp)
            .padding(top = 12.dp, bottom = 12.dp)
    ) {
        val (numberRef, titleRef, progressOverviewRef, arrowRef, descriptionRef) = createRefs()

        Text(
            text = item.index,
            modifier = Modifier.constrainAs(numberRef) {
                // With the 8dp horizontal padding, the index starts 16dp from the row edge.
                start.linkTo(parent.start, 8.dp)
                top.linkTo(parent.top)
            },
            style = Design.typography.body.regular
        )
        Text(
            text = item.title,
            modifier = Modifier.constrainAs(titleRef) {
                // The title starts at a fixed 32dp, which leaves 24dp for the index, and it stops
                // 16dp before the amount.
                start.linkTo(parent.start, 32.dp)
                end.linkTo(progressOverviewRef.start, 16.dp)
                top.linkTo(parent.top)
                // fillToConstraints makes the title wrap inside that span instead of running under
                // the amount.
                width = Dimension.fillToConstraints
            },
            style = Design.typography.body.regular
        )
        Text(
            text = item.amount,
            modifier = Modifier.constrainAs(progressOverviewRef) {
                // The right side is a chain: the arrow is pinned to the end, the amount sits 4dp
                // before it, and the title ends before the amount.
                end.linkTo(arrowRef.start, 4.dp)
                top.linkTo(parent.top)
            },
            style = Design.typography.body.regular
        )
        // The arrow is at 0 degrees when expanded and 180 when collapsed, and the change between
        // the two is animated.
        val rotation = animateFloatAsState(
            targetValue = if (item.isExpanded) {
                0f
            } else {
                180f
            }
        )
        // graphicsLayer lifts the icon by 2dp only when drawn, leaving its layout position and
        // constraints unchanged.
        Design.Icon(
            my.delivery.R.drawable.ic_collapsible_arrow,
            Modifier
                .graphicsLayer(
                    translationY = -with(LocalDensity.current) { 2.dp.toPx() }
                )
                .rotate(rotation.value)
                .constrainAs(arrowRef) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                },
            IconTint.SECONDARY
        )
        // The description sits 4dp below the title and spans from the title start to the amount
        // end, so it can run under the amount but not under the arrow.
        Text(
            text = item.description.toCompose(),
            modifier = Modifier.constrainAs(descriptionRef) {
                start.linkTo(titleRef.start)
                top.linkTo(titleRef.bottom, 4.dp)
                end.linkTo(progressOverviewRef.end)
                width = Dimension.fillToConstraints
            },
            color = Design.colors.textSecondary,
            style = Design.typography.caption.regular
        )
    }
}

/**
 * Show collapsible content.
 *
 * @param item View item.
 */
@Composable
private fun ReferralViewCollapsibleContent(item: BonusListItem.ReferralSectionItem.ReferralBonusItem) {
    // The bottom padding is applied before the background, so the 16dp gap stays outside the
    // rounded tinted panel, and the inner 8dp padding is inside it.
    Column(
        Modifier
            .padding(bottom = 16.dp)
            .background(BonusColorScheme.REFERRER.backgroundColor(), RoundedCornerShape(20.dp))
            .padding(all = 8.dp)
    ) {
        MilestonesBlock(
            item.progressItem,
            item.milestones
        )
    }
}

/**
 * Render "load more" button.
 *
 * @param item  List item.
 * @param onClick Invoked on button click.
 */
@Composable
internal fun ReferralBonusesLoadMoreButton(
    item: BonusListItem.ReferralSectionItem.LoadMoreReferralButtonItem,
    onClick: () -> Unit
) {
    // The item only supplies the label; the click action comes from the caller.
    Design.Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(all = 16.dp),
        style = ButtonStyle.SECONDARY,
        text = item.title
    )
}

/**
 * Render list load more progress.
 *
 * @param item List item.
 */
@Composable
internal fun ReferralBonusesLoadingMoreProgress(
    item: BonusListItem.ReferralSectionItem.LoadingMoreReferralItem
) {
    // The fixed 48dp height keeps the row the same size while loading, and the spinner is centered
    // horizontally.
    Column(
        Modifier
            .fillMaxWidth()
            .height(48.dp)
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
        )
    }
}

/**
 * Render referral list loading progress.
 *
 * @param item List item.
 */
@Composable
internal fun ReferralBonusesLoadingProgress(item: BonusListItem.ReferralSectionItem.LoadingReferralItem) {
    // The large 54dp vertical padding gives the first-load spinner the same spacing as the empty
    // message.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 54.dp)
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
        )
    }
}

/**
 * Render title.
 *
 * @param item List item.
 */
@Composable
internal fun ReferralBonusesTitle(item: BonusListItem.ReferralSectionItem.ReferralHeaderItem) {
    // The 32dp top padding separates this section from whatever is rendered above it.
    Text(
        text = item.title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                end = 16.dp,
                top = 32.dp,
                bottom = 16.dp
            ),
        style = Design.typography.headline.regular
    )
}

/**
 * Render "empty" message.
 *
 * @param item List item.
 */
@Composable
internal fun ReferralBonusesEmptyMessage(item: BonusListItem.ReferralSectionItem.ReferralMessageItem) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 54.dp)
    ) {
        // The image and the message are each centered horizontally in the full-width column.
        Design.Image(
            item.imageRes,
            Modifier
                .wrapContentSize()
                .align(Alignment.CenterHorizontally)
        )
        // Centered text alignment keeps a wrapped message centered on every line, not only as a
        // block.
        Text(
            text = item.message,
            modifier = Modifier
                .padding(top = 24.dp)
                .wrapContentSize()
                .align(Alignment.CenterHorizontally),
            textAlign = TextAlign.Center,
            style = Design.typography.body.medium
        )
    }
}
