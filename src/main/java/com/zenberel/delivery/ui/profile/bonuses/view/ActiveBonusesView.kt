/*
 * Renders the active-bonuses section of a profile screen in Jetpack Compose from a section state
 * that the caller supplies. ActiveBonusesView picks a layout for each state. The loaded layout is
 * a swipe-to-refresh lazy list that sends each entry, by its type, to its own composable. Bonus
 * cards share BaseActiveItem, which draws a header, optional milestones and a content slot that
 * NormalActiveItem or ReferrerActiveItem fills. No state is held here: texts, loading flags and
 * the input value all come from the state object, and each user action goes out through a
 * callback, so the UI changes only when the caller sends new state.
 */
package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.talledor.base.ui.compose.components.Button
import com.talledor.base.ui.compose.components.ButtonStyle
import com.talledor.base.ui.compose.components.IconButton
import com.talledor.base.ui.compose.components.IconTint
import com.talledor.base.ui.compose.components.Image
import com.talledor.base.ui.compose.components.LinkableText
import com.talledor.base.ui.compose.theme.DesignTheme
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState as BonusListItem
import ui.design.Design
import my.delivery.R

/**
 * Entry point for the section. It only dispatches on the state's subtype and passes the callbacks
 * through unchanged, so the children call them directly.
 */
@Composable
fun ActiveBonusesView(
    activeBonusesState: BonusListItem.BonusesSectionState,
    onRefreshRequested: () -> Unit,
    onLinkClicked: (link: String) -> Unit,
    onCopyPromoCodeClicked: () -> Unit,
    onSharePromoCodeClicked: () -> Unit,
    onPromoCodeValueChanged: (value: String) -> Unit,
    onSubmitPromoCodeClicked: () -> Unit,
    onLoadMoreReferralBonusesClicked: () -> Unit,
    onExpandButtonClicked: (itemId: Long) -> Unit,
) {
    // Four subtypes get a layout. Any other subtype reaches the else branch and draws nothing at
    // all, not even an empty Box.
    when (activeBonusesState) {
        is BonusListItem.BonusesSectionState.HiddenSection -> {
            // An empty full-size Box still takes up the whole area, so a hidden section leaves
            // blank space rather than shrinking to zero height.
            Box(modifier = Modifier.fillMaxSize())
        }
        is BonusListItem.BonusesSectionState.LoadedSection -> {
            // Only the loaded state gets swipe-to-refresh. The error and loading layouts have no
            // pull gesture.
            ActiveItemsList(
                activeBonusesState = activeBonusesState,
                onRefreshRequested = onRefreshRequested,
                onLinkClicked = onLinkClicked,
                onCopyPromoCodeClicked = onCopyPromoCodeClicked,
                onSharePromoCodeClicked = onSharePromoCodeClicked,
                onPromoCodeValueChanged = onPromoCodeValueChanged,
                onSubmitPromoCodeClicked = onSubmitPromoCodeClicked,
                onLoadMoreReferralBonusesClicked = onLoadMoreReferralBonusesClicked,
                onExpandButtonClicked = onExpandButtonClicked,
            )
        }
        is BonusListItem.BonusesSectionState.ErrorSection -> {
            // The retry button in the error layout is wired to the same onRefreshRequested that
            // the swipe gesture uses.
            FullScreenError(
                activeBonusesState = activeBonusesState,
                onRefreshRequested = onRefreshRequested
            )
        }
        is BonusListItem.BonusesSectionState.LoadingSection -> {
            // While the state is LoadingSection the whole area shows only this full-size progress
            // indicator.
            Progress(modifier = Modifier.fillMaxSize())
        }
        else -> Unit
    }
}

/**
 * Draws the loaded bonuses as one scrolling list. Entries come from activeBonusesState.bonuses in
 * order, and each type is matched to its composable. Types with no branch render nothing but keep
 * their place and spacing.
 */
@Composable
private fun ActiveItemsList(
    activeBonusesState: BonusListItem.BonusesSectionState.LoadedSection,
    onRefreshRequested: () -> Unit,
    onLinkClicked: (link: String) -> Unit,
    onCopyPromoCodeClicked: () -> Unit,
    onSharePromoCodeClicked: () -> Unit,
    onPromoCodeValueChanged: (value: String) -> Unit,
    onSubmitPromoCodeClicked: () -> Unit,
    onLoadMoreReferralBonusesClicked: () -> Unit,
    onExpandButtonClicked: (itemId: Long) -> Unit,
) {
    // The refresh indicator follows activeBonusesState.isUpdating, which the remembered state
    // takes on every recomposition. It stops spinning only when the caller sends a state with
    // isUpdating false.
    SwipeRefresh(
        state = rememberSwipeRefreshState(isRefreshing = activeBonusesState.isUpdating),
        onRefresh = onRefreshRequested,
        modifier = Modifier.fillMaxSize(),
    ) {
        // rememberLazyListState keeps the scroll position across recompositions as long as this
        // composable stays in the composition. Switching to another section state drops it.
        LazyColumn(
            state = rememberLazyListState(),
            contentPadding = PaddingValues(8.dp)
        ) {
            // item.uniqueKey is the lazy list key, so ids must be unique within bonuses. Compose rejects
            // duplicate keys at runtime.
            itemsIndexed(activeBonusesState.bonuses, { _, item -> item.uniqueKey }) { index, item ->
                when (item) {
                    is BonusListItem.PromoCodeInputItem -> {
                        // The promo code field is a list entry like the others, so its value and
                        // submitting flag arrive with each new bonuses list.
                        PromoCodeInput(
                            promoCodeInput = item,
                            onPromoCodeValueChanged = onPromoCodeValueChanged,
                            onSubmitPromoCodeClicked = onSubmitPromoCodeClicked,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                    is BonusListItem.BonusCard.ReferrerBonusItem -> {
                        // The referrer card is the only card that gets the copy and share
                        // callbacks.
                        ReferrerActiveItem(
                            item = item,
                            onLinkClicked = onLinkClicked,
                            onCopyPromoCodeClicked = onCopyPromoCodeClicked,
                            onSharePromoCodeClicked = onSharePromoCodeClicked
                        )
                    }
                    is BonusListItem.ReferralSectionItem.ReferralHeaderItem -> ReferralBonusesTitle(item)
                    is BonusListItem.ReferralSectionItem.ReferralBonusItem -> ReferralView(item, onExpandButtonClicked)
                    is BonusListItem.ReferralSectionItem.LoadingReferralItem -> ReferralBonusesLoadingProgress(item)
                    is BonusListItem.ReferralSectionItem.LoadingMoreReferralItem -> ReferralBonusesLoadingMoreProgress(item)
                    is BonusListItem.ReferralSectionItem.LoadMoreReferralButtonItem -> ReferralBonusesLoadMoreButton(item, onLoadMoreReferralBonusesClicked)
                    is BonusListItem.ReferralSectionItem.ReferralMessageItem -> ReferralBonusesEmptyMessage(item)
                    is BonusListItem.BonusCard.BonusCardItem -> {
                        // Plain bonus cards receive only the link callback, because their extra
                        // content is at most a footnote.
                        NormalActiveItem(item = item, onLinkClicked = onLinkClicked)
                    }
                    else -> Unit
                }
                // The gap is drawn inside each entry instead of between them, so it scrolls with
                // the entry. With three entries lastIndex is 2, so gaps follow indices 0 and 1 and
                // none follows the last.
                if (index != activeBonusesState.bonuses.lastIndex) {
                    // Because the spacer follows entries whose type has no branch, an unmatched
                    // entry still adds a 12dp gap.
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
        }
    }
}

/**
 * Draws the promo code entry: a title, a single-line-height text field and a submit button to its
 * right. The field is controlled, so typed text appears only after the caller sends back a state
 * whose inputValue holds it.
 */
@Composable
private fun PromoCodeInput(
    promoCodeInput: BonusListItem.PromoCodeInputItem,
    onPromoCodeValueChanged: (value: String) -> Unit,
    onSubmitPromoCodeClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Uses the REGISTRATION scheme for the background whatever the item holds, unlike the cards,
    // which use their own colorScheme.
    val backgroundColor = BonusColorScheme.REGISTRATION.backgroundColor()
    // The bottom padding is larger than the top padding, and both come after the horizontal
    // padding, so they add on top of it.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor, shape = RoundedCornerShape(16.dp))
            .padding(horizontal = 16.dp)
            .padding(top = 12.dp, bottom = 24.dp),
    ) {
        // Three references are laid out in relation to each other: the title on top, and the input
        // and button side by side beneath it.
        val (titleRef, inputRef, buttonRef) = createRefs()

        Text(
            text = promoCodeInput.title,
            modifier = Modifier.constrainAs(titleRef) {
                // The title is pinned to the top-start corner. Its width wraps the text because no
                // end constraint is set.
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            style = Design.typography.title.regular
        )

        // The input container's width is not fixed. It stretches from the parent start to 8dp
        // before the button, so a wider screen gives a wider field.
        Box(
            modifier = Modifier
                .height(48.dp)
                .background(color = Design.colors.background, shape = Design.shapes.inputShape)
                .padding(horizontal = 16.dp)
                .constrainAs(inputRef) {
                    start.linkTo(parent.start)
                    // The input and the button both link their tops 12dp under the title and are
                    // both 48dp tall, so they line up on one row.
                    top.linkTo(titleRef.bottom, margin = 12.dp)
                    end.linkTo(buttonRef.start, margin = 8.dp)
                    // fillToConstraints is needed for the stretch. Without it the Box would wrap
                    // its content and ignore the end link to the button.
                    width = Dimension.fillToConstraints
                },
            contentAlignment = Alignment.CenterStart,
        ) {
            // onValueChange passes each edit straight to the caller. If the caller does not update
            // inputValue, the field keeps showing the old value.
            BasicTextField(
                value = promoCodeInput.inputValue,
                onValueChange = onPromoCodeValueChanged,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                textStyle = Design.typography.text.regular.copy(color = Design.colors.textPrimary),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Characters,
                    autoCorrect = false,
                    imeAction = ImeAction.Send,
                ),
                keyboardActions = KeyboardActions(onSend = { onSubmitPromoCodeClicked() }),
                cursorBrush = SolidColor(Design.colors.textPrimary),
            )
        }

        // A fixed 48dp slot holds either the button or the spinner, so swapping them does not
        // shift the input field.
        Box(
            modifier = Modifier
                .size(48.dp)
                .constrainAs(buttonRef) {
                    top.linkTo(titleRef.bottom, margin = 12.dp)
                    end.linkTo(parent.end)
                }
        ) {
            // While isSubmitting is true, the submit button is replaced by the spinner. During that
            // time the keyboard's Send action is the only way to submit again.
            if (promoCodeInput.isSubmitting) {
                // The 32dp spinner is centered in the 48dp slot, so it looks smaller than the
                // button it replaces.
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(32.dp)
                        .align(Alignment.Center)
                )
            } else {
                // A 48dp size with a 48dp corner radius draws a full circle, because the corner
                // size is clamped to half the side.
                Design.IconButton(
                    onClick = onSubmitPromoCodeClicked,
                    modifier = Modifier
                        .size(48.dp)
                        .background(color = Design.colors.primary, shape = RoundedCornerShape(48.dp)),
                    iconResId = R.drawable.ic_arrow_right_white,
                    tint = IconTint.INVERSE
                )
            }
        }
    }
}

/**
 * Plain bonus card. Its trailing lambda becomes BaseActiveItem's additionalContent, so the
 * footnote and spacer are drawn inside the card's background.
 */
@Composable
internal fun NormalActiveItem(
    item: BonusListItem.BonusCard.BonusCardItem,
    onLinkClicked: (link: String) -> Unit,
) = BaseActiveItem(
    item = item,
    onLinkClicked = onLinkClicked,
) {
    // Null, empty and whitespace-only descriptions all skip the footnote.
    if (!item.additionalDescription.isNullOrBlank()) {
        Footnote(footnote = item.additionalDescription, onLinkClicked = onLinkClicked)
    }
    // This 16dp spacer is always added, so the card keeps bottom padding whether or not a footnote
    // is shown.
    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * Referrer card built on the nested bonusCard. Below the base content it adds, in this order, an
 * optional link button, an optional footnote, and either the promo code box or a plain bottom
 * spacer.
 */
@Composable
internal fun ReferrerActiveItem(
    item: BonusListItem.BonusCard.ReferrerBonusItem,
    onLinkClicked: (link: String) -> Unit,
    onCopyPromoCodeClicked: () -> Unit,
    onSharePromoCodeClicked: () -> Unit,
) = BaseActiveItem(
    item = item.bonusCard, onLinkClicked = onLinkClicked,
) {
    // A when with one condition works like an if. Nothing is drawn when promoCodeShare or its
    // moreHref is null.
    when {
        item.promoCodeShare?.moreHref != null -> {
            // The flat button opens moreHref through the shared link callback and uses moreText as
            // its label.
            Design.Button(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                onClick = { onLinkClicked(item.promoCodeShare.moreHref) },
                text = item.promoCodeShare.moreText,
                style = ButtonStyle.FLAT
            )
        }
    }

    // Same non-blank check as the plain card, applied to the nested bonusCard.
    if (!item.bonusCard.additionalDescription.isNullOrBlank()) {
        Footnote(footnote = item.bonusCard.additionalDescription, onLinkClicked = onLinkClicked)
    }

    // The promo code box replaces the bottom spacer. Its own bottom padding and bottom-only
    // rounded corners close the card.
    if (item.promoCodeShare != null) {
        val modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)

        // The modifier adds only the top gap and full width. The box sets its own background and
        // padding.
        MyPromoCodeBox(
            myPromoCodeInfo = item.promoCodeShare,
            onCopyPromoCodeClicked = onCopyPromoCodeClicked,
            onSharePromoCodeClicked = onSharePromoCodeClicked,
            modifier = modifier
        )
    }
    else {
        // Gives the bottom padding when there is no promo code box, matching NormalActiveItem's
        // trailing spacer.
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Shared card frame. It draws the rounded background from the item's colorScheme, then the header,
 * then milestones if present, then the caller's slot. The slot defaults to nothing.
 */
@Composable
private fun BaseActiveItem(
    item: BonusListItem.BonusCard.BonusCardItem,
    onLinkClicked: (link: String) -> Unit,
    additionalContent: @Composable () -> Unit = {}
) {
    // wrapContentHeight lets the card grow to fit its content, which changes with the optional
    // parts.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(item.colorScheme.backgroundColor(), shape = RoundedCornerShape(20.dp))
    ) {
        // The header receives its padding from here, so the card's inner left edge is set once at
        // 16dp.
        ActiveItemHeader(
            icon = item.iconRes,
            title = item.title,
            totalAmount = item.totalAmount,
            timeRestrictions = item.expirationDate,
            description = item.description,
            onLinkClicked = onLinkClicked,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp)
        )

        // Milestones appear only when progressItem is non-null. A non-empty milestones list is
        // ignored when it is null.
        if (item.progressItem != null) {
            Spacer(modifier = Modifier.fillMaxWidth().height(12.dp))
            MilestonesBlock(milestoneSummary = item.progressItem, milestones = item.milestones)
        }
        // The slot runs last, inside the same Column, so it stacks under the milestones within the
        // card's background.
        additionalContent()
    }
}

/**
 * Lays out the icon, the title beside it, and a column of amount, optional time text and
 * description under the title, all placed in one ConstraintLayout.
 */
@Composable
private fun ActiveItemHeader(
    icon: Int,
    title: String,
    totalAmount: String,
    timeRestrictions: String?,
    description: String,
    onLinkClicked: (link: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so its padding wraps the full-width layout.
    ConstraintLayout(
        modifier = modifier.fillMaxWidth(),
    ) {
        val (iconRef, titleRef, amountRef) = createRefs()

        val iconSize = 32.dp
        // Using iconSize as the corner radius on a square of the same size makes the light
        // background a circle. The 4dp padding insets the icon inside it.
        Design.Image(
            imageRes = icon,
            modifier = Modifier
                .size(iconSize)
                .background(Design.colors.background, shape = RoundedCornerShape(iconSize))
                .padding(4.dp)
                .constrainAs(iconRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
        )

        // The title has only a start link. With no vertical link it sits at the parent top, level
        // with the icon's top.
        Text(
            modifier = Modifier.constrainAs(titleRef) {
                start.linkTo(iconRef.end, 8.dp)
            },
            text = title,
            style = Design.typography.title.regular
        )

        // The column starts at the title's start and not the parent's, so the amount and
        // description are indented past the icon.
        Column(
            modifier = Modifier.constrainAs(amountRef) {
                start.linkTo(titleRef.start)
                // The column's top follows the icon's bottom and not the title's. A title taller
                // than the icon can therefore overlap the amount.
                top.linkTo(iconRef.bottom, margin = 8.dp)
            }
        ) {
            Text(
                modifier = Modifier.padding(bottom = 8.dp),
                text = totalAmount,
                style = Design.typography.subtitle.regular
            )

            // Blank time text is dropped, and its 8dp bottom padding goes with it.
            if (!timeRestrictions.isNullOrBlank()) {
                Text(
                    modifier = Modifier.padding(bottom = 8.dp),
                    text = timeRestrictions,
                    style = Design.typography.body.regular
                )
            }

            // The description is passed as HTML, so links in it reach onLinkClicked.
            Design.LinkableText(
                modifier = Modifier,
                html = description,
                style = Design.typography.body.regular,
                onLinkClicked = onLinkClicked
            )
        }
    }
}

/**
 * Centered caption text parsed as HTML, so links in a footnote reach the same link callback as the
 * header.
 */
@Composable
private fun Footnote(
    footnote: String,
    onLinkClicked: (link: String) -> Unit
) = Design.LinkableText(
    modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp)
        .padding(top = 16.dp),
    html = footnote,
    textAlign = TextAlign.Center,
    style = Design.typography.caption.regular,
    onLinkClicked = onLinkClicked
)

/**
 * Shows the user's own promo code beside a copy action and a round share button. It sits at the
 * bottom of the referrer card.
 */
@Composable
private fun MyPromoCodeBox(
    myPromoCodeInfo: BonusListItem.PromoCodeShareItem,
    onCopyPromoCodeClicked: () -> Unit,
    onSharePromoCodeClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The background is picked by the theme's isLight flag from two fixed colors, not from a theme
    // color.
    val backgroundColor = when {
        !Design.colors.isLight -> Color(0xFFE8E8E8)
        else -> Color(0xFF969493)
    }
    // Only the bottom corners are rounded, so the box joins the content above it with square top
    // corners.
    ConstraintLayout(
        modifier = modifier
            .background(
                backgroundColor,
                shape = RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp)
            )
            .padding(horizontal = 16.dp)
            .padding(top = 12.dp, bottom = 24.dp),
    ) {
        // The share button is placed first in constraint terms, and the code box is sized against
        // it.
        val (titleRef, copyRef, shareRef) = createRefs()

        // The title is pinned top-start, like the promo input's title.
        Text(
            modifier = Modifier.constrainAs(titleRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            text = myPromoCodeInfo.title,
            style = Design.typography.title.regular
        )

        // Promo code value with the copy action on its right side
        Box(
            modifier = Modifier
                .height(48.dp)
                .background(color = Design.colors.background, shape = Design.shapes.inputShape)
                .padding(start = 16.dp)
                .constrainAs(copyRef) {
                    // The code box stretches from the title's start to the share button's start
                    // with no gap. Its top and bottom follow the button, so both share one 48dp
                    // row.
                    start.linkTo(titleRef.start)
                    top.linkTo(shareRef.top)
                    bottom.linkTo(shareRef.bottom)
                    end.linkTo(shareRef.start)
                    width = Dimension.fillToConstraints
                },
            contentAlignment = Alignment.CenterStart,
        ) {
            // The promo code text is aligned CenterStart inside the Box, and the copy button is
            // drawn over the same Box at its end.
            Text(
                text = myPromoCodeInfo.promoCode,
                style = Design.typography.text.regular
            )

            // The Box has only start padding, so the copy icon sits flush against the box's right
            // edge.
            Design.IconButton(
                onClick = onCopyPromoCodeClicked,
                modifier = Modifier.align(Alignment.CenterEnd),
                iconResId = R.drawable.ic_copy,
                tint = IconTint.PRIMARY
            )
        }

        // Same 48dp circular style as the submit button in PromoCodeInput.
        Design.IconButton(
            onClick = onSharePromoCodeClicked,
            modifier = Modifier
                .size(48.dp)
                .background(
                    color = Design.colors.primary,
                    shape = RoundedCornerShape(48.dp)
                )
                .constrainAs(shareRef) {
                    // The share button is linked 12dp below the title and to the parent end. The
                    // code box takes its vertical position from this button.
                    top.linkTo(titleRef.bottom, margin = 12.dp)
                    end.linkTo(parent.end)
                },
            iconResId = R.drawable.ic_share,
            tint = IconTint.INVERSE
        )
    }
}

/**
 * Full-screen message with a retry button. Its text and button label both come from the error
 * state.
 */
@Composable
private fun FullScreenError(
    activeBonusesState: BonusListItem.BonusesSectionState.ErrorSection,
    onRefreshRequested: () -> Unit,

) = Column(
    modifier = Modifier
        .fillMaxSize()
        .padding(24.dp),
    verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    // Centered so that multi-line messages stay balanced under the screen's center.
    Text(
        text = activeBonusesState.errorMessage,
        textAlign = TextAlign.Center,
        style = Design.typography.text.bold,
    )
    // spacedBy with CenterVertically keeps the message and button 16dp apart and centers the pair
    // vertically.
    Design.Button(
        onClick = onRefreshRequested,
        text = activeBonusesState.retryTitle,
    )
}

/**
 * Sample referrer card. Both promoCodeShare and its moreHref are set, so the link button, footnote
 * and promo code box all render.
 */
@Composable
private fun ReferrerItemPreview() {
    Design.DesignTheme {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            elevation = 1.dp,
        ) {
            // The footnote holds an anchor tag so the linkable text path has a link to show.
            val item = BonusListItem.BonusCard.ReferrerBonusItem(
                bonusCard = BonusListItem.BonusCard.BonusCardItem(
                    id = "REFERRER0",
                    colorScheme = BonusColorScheme.REFERRER,
                    iconRes = R.drawable.ic_bonus_referrer,
                    title = "Referrer bonus title",
                    totalAmount = "100 ₽",
                    expirationDate = null,
                    description = "Referrer bonus description - Serbia",
                    progressItem = null,
                    milestones = emptyList(),
                    additionalDescription = "Referrer bonus description. You get bonus when you are booking the second order MVP --> <a href=\"https://link.example\">link</a>"
                ),
                promoCodeShare = BonusListItem.PromoCodeShareItem(
                    title = "Your invite code",
                    promoCode = "123",
                    moreText = "Share promo code with friend",
                    moreHref = "https://promo.example"
                )
            )

            // The callbacks are empty, so taps do nothing in the sample.
            ReferrerActiveItem(
                item = item,
                onLinkClicked = {

                },
                onCopyPromoCodeClicked = {

                },
                onSharePromoCodeClicked = {

                }
            )
        }
    }
}

/**
 * Sample promo code entry with isSubmitting false, so the arrow button is shown instead of the
 * spinner.
 */
@Composable
private fun PromoCodeInputPreview() {
    Design.DesignTheme {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            elevation = 1.dp,
        ) {

            // The long inputValue shows how the field behaves when the text is wider than the
            // field.
            val item = BonusListItem.PromoCodeInputItem(
                id = "code_input",
                title = "Title",
                inputValue = "Enter the promo code сhasfhsfhd",
                isSubmitting = false
            )

            // The sample calls PromoCodeInput with its default modifier. PromoCodeInput still
            // applies fillMaxWidth itself.
            PromoCodeInput(
                promoCodeInput = item,
                onPromoCodeValueChanged = {

                },
                onSubmitPromoCodeClicked = {

                }
            )
        }
    }
}

/**
 * Sample plain card with time text set and progressItem null, so there is no milestones block.
 */
@Composable
private fun NormalItemPreview() {
    Design.DesignTheme {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            elevation = 1.dp,
        ) {
            // The title is long so the sample shows how the header lays out a title longer than
            // the space beside the icon.
            val item = BonusListItem.BonusCard.BonusCardItem(
                id = "PERIOD0",
                colorScheme = BonusColorScheme.PERIOD,
                iconRes = R.drawable.ic_bonus_period,
                title = "Route from the point A to the point B and back",
                totalAmount = "100 $",
                expirationDate = "12:00-18:00",
                description = "Bonus size depends on your level",
                progressItem = null,
                milestones = emptyList(),
                additionalDescription = "Bonus title  More info on the link"
            )

            // additionalDescription is non-blank, so the footnote is drawn above the trailing
            // spacer.
            NormalActiveItem(
                item = item,
                onLinkClicked = {},
            )
        }
    }
}

/**
 * Sample of the referral message entry drawn on its own, outside the list.
 */
@Composable
private fun ReferralBonusesEmptyMessagePreview() {
    Design.DesignTheme {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            elevation = 1.dp,
        ) {
            // The item is built with positional arguments: a string key, a drawable and a message
            // text.
            ReferralBonusesEmptyMessage(
                BonusListItem.ReferralSectionItem.ReferralMessageItem("referralBonusesLoading", R.drawable.ic_referral_bonuses_empty, "No referrals yet")
            )
        }
    }
}
