/*
 * Lays out a horizontally scrolling row of selectable chips and keeps the selected chip centred.
 * ChoiceChipRow measures every chip it subcomposes, places them left to right between edge
 * paddings, records each chip's position in dp, and hands those positions to a remembered
 * ChoiceChipRowData during placement. That helper compares the selected index with the one it last
 * saw and, on a change, animates the row's ScrollState towards a clamped, centred offset.
 * ChoiceTextChip is a chip for the row: a rounded surface whose colours follow its selected flag
 * and which reports clicks as a selectable button.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package com.talledor.base.ui.compose.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.unit.dp
import ui.design.Design
import com.talledor.base.ui.compose.theme.DesignTheme

/**
 * Timing of the scroll animation that brings a newly selected chip towards the centre of the row.
 */
private val ChipAnimationSpec = tween<Float>(
    durationMillis = 250,
    easing = FastOutSlowInEasing,
)
/**
 * Used as each chip's minimum width, so a short label still gives a chip at least 44dp wide.
 */
private val ChipHeight = 44.dp

@Composable
fun Design.ChoiceChipRow(
    selectedChipIndex: Int,
    modifier: Modifier = Modifier,
    edgePadding: Dp = 16.dp,
    spaceBetweenChips: Dp = 4.dp,
    chips: @Composable () -> Unit
) {
    // Turns off Material's minimum touch target padding so the chips inside keep their own 44dp
    // size instead of being grown to the larger enforced target.
    CompositionLocalProvider(
        LocalMinimumTouchTargetEnforcement provides false,
    ) {
        val backgroundScrollState = rememberScrollState()
        val backgroundCoroutineScope = rememberCoroutineScope()
        // Keyed on the remembered scroll state and scope, so the same helper, and with it the last
        // seen selected index, survives recomposition.
        val data = remember(backgroundScrollState, backgroundCoroutineScope) {
            ChoiceChipRowData(backgroundScrollState, backgroundCoroutineScope)
        }
        Surface(modifier = modifier) {
            // The row fills the width but wraps and start-aligns its content, so a few narrow
            // chips sit at the left; horizontalScroll lets wider content scroll, and
            // selectableGroup groups the chips for accessibility.
            SubcomposeLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentWidth(align = Alignment.Start)
                    .heightIn(min = 44.dp)
                    .horizontalScroll(backgroundScrollState)
                    .selectableGroup()
                    .clipToBounds()
            ) { constraints ->
                val chipHeight = ChipHeight.roundToPx()
                val horizontalPaddingPx = edgePadding.roundToPx()
                val horizontalSpacingPx = spaceBetweenChips.roundToPx()

                // Chips are at least as wide as the row is high.
                val chipConstraints = constraints.copy(minWidth = chipHeight)

                // Each root composable emitted by chips becomes one placeable, in emission order,
                // which is the order selectedChipIndex counts in.
                val placeables = subcompose("chips", chips).map {
                    it.measure(chipConstraints)
                }
                // Starts with both edge paddings; the gaps between chips are added at layout time.
                // Example: chips of 80, 100 and 60px with padding 42 and spacing 11 give 84 + 240
                // + 2 × 11 = 346px.
                var layoutWidth = horizontalPaddingPx * 2
                var maxPlaceableHeight = 0
                placeables.forEach {
                    layoutWidth += it.measuredWidth
                    maxPlaceableHeight = maxOf(maxPlaceableHeight, it.measuredHeight)
                }

                layout(
                    width = layoutWidth + (placeables.size - 1) * horizontalSpacingPx,
                    height = maxPlaceableHeight,
                ) {
                    // Each chip starts where the previous one ended plus the spacing, so with the
                    // numbers above the chips land at x = 42, 133 and 244.
                    var placedWidth = horizontalPaddingPx
                    val polygons = mutableListOf<ChipPosition>()
                    placeables.forEach { placeable ->
                        placeable.place(placedWidth, 0)
                        // Records, in dp, the chip's left offset and its measured width.
                        polygons.add(
                            ChipPosition(
                                left = placedWidth.toDp(),
                                width = placeable.measuredWidth.toDp(),
                            )
                        )
                        placedWidth += placeable.measuredWidth + horizontalSpacingPx
                    }
                    // Runs on every placement pass with the fresh positions; the helper itself
                    // skips the work unless the selected index changed.
                    data.fillContent(
                        density = this@SubcomposeLayout,
                        paddingPx = horizontalPaddingPx,
                        polygons = polygons,
                        selectedChipIndex = selectedChipIndex
                    )
                }
            }
        }
    }
}

@Composable
fun Design.ChoiceTextChip(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    selectedTextColor: Color = Design.colors.textPrimary,
    unselectedTextColor: Color = Design.colors.textSecondary,
    selectedBackgroundColor: Color = Design.colors.selectedBackground,
    unselectedBackgroundColor: Color = Design.colors.background,
    rippleColor: Color = Design.colors.primary,
) {
    // As in the row, keeps this chip from being padded out to the enforced minimum touch target.
    CompositionLocalProvider(
        LocalMinimumTouchTargetEnforcement provides false,
    ) {
        // Bounded, so the press ripple stays inside the chip's box.
        val ripple = ripple(
            bounded = true,
            color = rippleColor,
        )
        val textColor = if (selected) selectedTextColor else unselectedTextColor
        Surface(
            modifier = modifier.heightIn(min = 44.dp),
            shape = RoundedCornerShape(size = 16.dp),
            color = if (selected) selectedBackgroundColor else unselectedBackgroundColor,
        ) {
            // selectable only reports clicks and exposes the selected state; it never flips
            // selected itself, so the caller must pass the new value after onClick.
            Box(
                modifier = Modifier
                    .selectable(
                        selected = selected,
                        interactionSource = interactionSource,
                        indication = ripple,
                        enabled = true,
                        role = Role.Button,
                        onClick = onClick
                    )
                    .padding(all = 12.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = text,
                    color = textColor,
                    style = Design.typography.label.bold
                )
            }
        }
    }
}

/**
 * Preview of a one-chip row, selected at index 0, on a dark background below a 10dp spacer.
 */
@Preview(showBackground = true, backgroundColor = 0xFF1B1E23)
@Composable
fun PreviewChoiceChipRow() {
    Design.DesignTheme {
        Spacer(
            modifier = Modifier
                .height(height = 10.dp),
        )
        Design.ChoiceChipRow(
            modifier = Modifier.fillMaxWidth(),
            edgePadding = 16.dp,
            selectedChipIndex = 0,
            chips = {
                Design.ChoiceTextChip(selected = true, onClick = {}, text = "Chip")
            }
        )
    }
}

/** Where a chip was placed in the row: its left edge and its width. */
internal data class ChipPosition(val left: Dp, val width: Dp)

/**
 * Scrolls the chip row so that the selected chip is centred when it changes, as far as the row can
 * scroll.
 */
internal class ChoiceChipRowData(
    private val scrollState: ScrollState,
    private val coroutineScope: CoroutineScope,
) {
    /**
     * Null until the first call, so the first layout always runs the centring, even for index 0.
     */
    private var selectedChip: Int? = null

    fun fillContent(density: Density, paddingPx: Int, polygons: List<ChipPosition>, selectedChipIndex: Int) {
        // Skips relayouts that keep the same selection, so a user scroll is not pulled back on
        // every pass.
        if (selectedChip == selectedChipIndex) return
        selectedChip = selectedChipIndex
        // The index is recorded before this lookup, so an index with no chip (negative, too large,
        // or on an empty row) returns here and is not tried again until the index changes;
        // returning also keeps last() below from running on an empty list.
        val chip = polygons.getOrNull(selectedChipIndex) ?: return
        val target = with(density) {
            // Right edge of the last chip plus the trailing padding, which is the full content
            // width.
            val rowWidth = polygons.last().let { (it.left + it.width).roundToPx() } + paddingPx
            // The scroll range is content width minus viewport width, so subtracting it leaves the
            // viewport width.
            val visibleWidth = rowWidth - scrollState.maxValue
            // Moves the chip's left edge in from the viewport's left by half the space left beside
            // it. Example: viewport 360px, chip at 500 and 100 wide gives 500 − (180 − 50) = 370.
            val centred = chip.left.roundToPx() - (visibleWidth / 2 - chip.width.roundToPx() / 2)
            // Clamps to the scroll range; a first chip at 16 and 100 wide gives −114, which
            // becomes 0.
            centred.coerceIn(0, (rowWidth - visibleWidth).coerceAtLeast(0))
        }
        if (scrollState.value != target) {
            // animateScrollTo suspends, so it runs in the remembered scope, which is cancelled
            // when the row leaves composition.
            coroutineScope.launch { scrollState.animateScrollTo(target, ChipAnimationSpec) }
        }
    }
}
