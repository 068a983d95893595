/*
 * Draws a bonus milestone block: a progress track with a labelled mark at each milestone's order
 * count, and below it a horizontally scrolling row of amount chips joined by plus signs.
 * MilestonesBlock passes one BonusProgressItem and one milestone list to both
 * MilestoneProgressLine and MilestoneChips, so marks and chips come from the same list in the same
 * order. MilestoneChips lays out chips and separators itself in a SubcomposeLayout.
 * MilestoneProgressLine paints on a Canvas in pixels, and each chip's colors follow its
 * MilestoneColorScheme.
 */
package com.zenberel.delivery.ui.profile.bonuses.view

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.talledor.base.ui.compose.theme.DesignTheme
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewState as BonusListItem
import ui.design.Design
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * One milestone as a pill holding the amount, with an optional expiration line under it. Width
 * IntrinsicSize.Max sizes the column to its widest child, so a long expiration text widens the
 * pill to match.
 */
@Composable
fun MilestoneChip(
    milestone: BonusListItem.MilestoneItem,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.width(IntrinsicSize.Max),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            milestone.amount, Modifier.fillMaxWidth()
                .height(40.dp)
                .background(
                    when (milestone.colorScheme) {
                        MilestoneColorScheme.ACTIVE -> Design.colors.selectedBackground
                        MilestoneColorScheme.RECEIVED -> Design.colors.positive
                        MilestoneColorScheme.EXPIRED -> Design.colors.disabledBackground
                    }, Design.shapes.materialShapes.medium
                )
                .padding(16.dp, 8.dp),
            color = when (milestone.colorScheme) {
                MilestoneColorScheme.ACTIVE -> Design.colors.textPrimary
                MilestoneColorScheme.RECEIVED -> Design.colors.textInverse
                MilestoneColorScheme.EXPIRED -> Design.colors.textUnimportant
            },
            textAlign = TextAlign.Center,
            style = Design.typography.caption.bold
        )
        // A null or blank expiration adds no second line, so the chip is only the 40 dp pill high.
        // Inside the branch the value is smart-cast to non-null for Text.
        if (!milestone.expiration.isNullOrBlank()) {
            Text(
                milestone.expiration, modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                color = Design.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = Design.typography.footnote.regular
            )
        }
    }
}

/**
 * The 40 dp height matches the chip pill, and the vertical wrap centers the "+" inside that
 * height, so it lines up with the middle of the pills and not with the expiration text.
 */
@Composable
fun MilestoneChipSeparator(
    modifier: Modifier = Modifier
) {
    Text(
        "+",
        modifier = modifier
            .padding(horizontal = 8.dp)
            .height(40.dp)
            .wrapContentHeight(Alignment.CenterVertically)
            .wrapContentWidth(),
        color = Design.colors.textSecondary,
        textAlign = TextAlign.Center,
        style = Design.typography.caption.bold
    )
}

/**
 * Lays out the chips in a row with a separator between each pair, indented 16 dp on each side and
 * scrollable sideways.
 */
@Composable
fun MilestoneChips(
    milestones: List<BonusListItem.MilestoneItem>,
    modifier: Modifier = Modifier,
) {
    SubcomposeLayout(
        modifier
            .horizontalScroll(rememberScrollState())
            .clipToBounds()
    ) { constraints ->
        val paddingSize = 16.dp.roundToPx()
        // This is the width left for the chips after 16 dp of padding on each side; none when the
        // width is unbounded (the horizontal scroll), so the chips keep their natural widths.
        val actualSpace = if (constraints.hasBoundedWidth) constraints.maxWidth - paddingSize * 2 else 0
        // Zeroing the minimums lets every chip and separator take its natural width. With n
        // milestones this yields 2n - 1 placeables, alternating chip and separator.
        var wrapChildrenPlaceables = subcompose("chips") {
            milestones.forEachIndexed { index, milestone ->
                MilestoneChip(milestone, Modifier.wrapContentWidth())
                // The last chip gets no separator, so separators sit only between chips.
                if (index != milestones.size - 1) {
                    MilestoneChipSeparator(Modifier.wrapContentWidth())
                }
            }
        }.map {
            it.measure(constraints.copy(minWidth = 0, minHeight = 0))
        }

        var requiredWidth = 0
        var maxHeight = 0
        // The summed widths and the tallest child decide the row size when no stretching is
        // needed. An empty list gives 0 and 0, so the layout is just the 64 px... of padding only.
        wrapChildrenPlaceables.forEachIndexed { index, placeable ->
            requiredWidth += placeable.width
            maxHeight = max(maxHeight, placeable.height)
        }
        val constrainedWidth = if (requiredWidth < actualSpace) { // Получилось слишком много места, надо как-то растянуть все, пока что просто поровну
            // высчитываем доп место
            val extraSpace = actualSpace - requiredWidth
            // Chips sit at even indices, separators at odd ones
            val chipWidths = wrapChildrenPlaceables.filterIndexed { index, _ ->
                index % 2 == 0
            }.map { it.width }
            // This branch needs at least one milestone, because maxOf throws on an empty list.
            val typicalWidth = chipWidths.maxOf { it }
            // Sum of the gaps between each chip and the widest one, which is the room needed to
            // make all chips equally wide.
            val needSpace = chipWidths.fold(0) { acc, width ->
                acc + (typicalWidth - width)
            }
            val expandedWidthList = if(needSpace < extraSpace) {
                // When the chips fit once padded to the widest chip's width, every chip gets that
                // width plus an equal share of the rest. With widths 80, 100 and 120 and 150 px to
                // spare, needSpace is 40 + 20 + 0 = 60 and each chip becomes 120 + (150 - 60) / 3
                // = 150 px. Integer division can leave up to size - 1 px unused.
                val roundedExtraSpace = (extraSpace - needSpace) / milestones.size
                milestones.map {
                    typicalWidth + roundedExtraSpace
                }
            } else {
                // When there is too little room to even out the chips, each keeps its own width
                // plus an equal share. With widths 80, 100 and 120 and 30 px to spare, needSpace
                // is 60, so the chips become 90, 110 and 130 px.
                chipWidths.map {
                    it + extraSpace / milestones.size
                }
            }
            // The stretched chips are subcomposed under a second slot id, since a slot id may be
            // subcomposed only once in a measure pass. Separators keep their natural width.
            wrapChildrenPlaceables = subcompose("chips_recomposed") {
                milestones.forEachIndexed { index, milestone ->
                    MilestoneChip(milestone, Modifier.width(expandedWidthList[index].toDp()))
                    if (index != milestones.size - 1) {
                        MilestoneChipSeparator(Modifier.wrapContentWidth())
                    }
                }
            }.map {
                it.measure(constraints.copy(minWidth = 0, minHeight = 0))
            }
            // In this branch the row reports the full available width as its content width.
            actualSpace

        } else {
            requiredWidth
        }
        // The layout is the content width plus 16 dp on each side. Its height is the tallest child
        // from the first measurement.
        layout(constrainedWidth + paddingSize * 2, maxHeight) {
            // Children are placed left to right from the left padding, each top-aligned at y = 0,
            // so pills line up even when only some chips have an expiration line.
            var currentWidth = paddingSize
            wrapChildrenPlaceables.forEach { placeable ->
                placeable.place(currentWidth, 0)
                currentWidth += placeable.width
            }
        }
    }
}

/**
 * Draws an 8 dp track, fills it up to currentValue, and marks each milestone's orderCount with a
 * dot and a number label.
 */
@Composable
fun MilestoneProgressLine(
    minValue: Int,
    currentValue: Int,
    maxValue: Int,
    milestones: List<BonusListItem.MilestoneItem>,
    modifier: Modifier = Modifier,
) {
    // Outside this range nothing is drawn. Requiring minValue < maxValue also keeps the divisions
    // by maxValue - minValue below from dividing by zero.
    if (currentValue in minValue..maxValue && minValue < maxValue) {
        // Canvas draws in pixels, so the dp sizes are converted once with the current density.
        val lineHeightPx = with(LocalDensity.current) {
            8.dp.toPx()
        }
        val lineColor = Design.colors.selectedBackground
        val lineFilledColor = Design.colors.positive
        val textColor = Design.colors.textSecondary
        val textMeasurer = rememberTextMeasurer()
        val padding = with(LocalDensity.current) {
            16.dp.toPx()
        }
        // 28 dp tall: the track uses the top 8 dp, and the labels are aligned to the bottom edge.
        Canvas(
            modifier = modifier
                .fillMaxWidth()
                .height(20.dp + 8.dp)
        ) {
            // The track is indented by the same 16 dp as the chip row on each side.
            val lineLength = size.width - padding * 2
            drawRoundRect(
                color = lineColor,
                topLeft = Offset(padding, 0f),
                size = Size(lineLength, lineHeightPx),
                cornerRadius = CornerRadius(lineHeightPx / 2)
            )
            // The fill width is proportional to progress. With min 0, current 12, max 30 and a 300
            // px track, it is 0.4 × 300 = 120 px. At currentValue == minValue no fill is drawn.
            if (currentValue > minValue) {
                drawRoundRect(
                    color = lineFilledColor,
                    topLeft = Offset(padding, 0f),
                    size = Size(
                        ((currentValue - minValue).toFloat() / (maxValue - minValue) * lineLength).roundToInt()
                            .toFloat(),
                        lineHeightPx
                    ),
                    cornerRadius = CornerRadius(lineHeightPx / 2)
                )
            }
            // With min 0 and max 30, an orderCount of 5 gives a factor of about 0.167, which
            // places the mark near 50 px along a 300 px track.
            milestones.map {
                it.orderCount
            }.forEach { value ->
                val factor = (value - minValue).toFloat() / (maxValue - minValue)
                // Marks close to either end are snapped to the edge of the line
                val startOffset = when {
                    // The middle case centers the dot on its point by subtracting half the dot
                    // width. The ends are pinned so the dot stays within the track.
                    factor < 0.05 -> {
                        0f
                    }

                    factor > 0.95 -> {
                        lineLength - lineHeightPx
                    }

                    else -> {
                        (lineLength * factor).roundToInt() - lineHeightPx / 2
                    }
                }
                // Only milestones beyond the current value get a dot. Those already reached lie on
                // the filled part, which has the same color.
                if (value > currentValue) {
                    drawRoundRect(
                        color = lineFilledColor,
                        topLeft = Offset(startOffset + padding, 0f),
                        size = Size(lineHeightPx, lineHeightPx),
                        cornerRadius = CornerRadius(lineHeightPx / 2)
                    )
                }
                // Each label is measured during drawing, because its width is needed to center it
                // under the mark.
                val text = textMeasurer.measure(
                    AnnotatedString(value.toString()),
                    style = Design.typography.label.regular
                )
                // The label is centered on the mark's point horizontally and sits on the bottom
                // edge of the canvas.
                drawText(
                    text, textColor, topLeft = Offset(
                        when {
                            factor < 0.05 -> {
                                padding - text.size.width / 2f
                            }

                            // Near the right end the label is centered on the pinned dot and not
                            // on the exact point.
                            factor > 0.95 -> {
                                padding + lineLength - text.size.width / 2f - lineHeightPx / 2
                            }

                            else -> {
                                padding + (lineLength * factor).roundToInt() - text.size.width / 2f
                            }
                        }, size.height - text.size.height
                    )
                )
            }
        }
    }
}

/**
 * Shows a right-aligned summary line, then the progress line and the chip row for the same
 * milestones.
 */
@Composable
fun MilestonesBlock(
    milestoneSummary: BonusListItem.BonusProgressItem,
    milestones: List<BonusListItem.MilestoneItem>
) {
    Column(
        Modifier.fillMaxWidth(),
        Arrangement.Top,
        Alignment.Start
    ) {
        // align(End) pushes the summary text to the right edge, with 16 dp padding that matches
        // the line and the chips.
        Row(
            Modifier
                .padding(horizontal = 16.dp)
                .align(Alignment.End),
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = milestoneSummary.completed,
                color = Design.colors.textPrimary,
                style = Design.typography.body.regular
            )
            Text(
                text = milestoneSummary.totalText,
                color = Design.colors.textSecondary,
                style = Design.typography.body.regular
            )
        }
        // startCount, completedCount and totalCount become the minimum, the current value and the
        // maximum of the progress line.
        MilestoneProgressLine(
            milestoneSummary.startCount,
            milestoneSummary.completedCount,
            milestoneSummary.totalCount,
            milestones,
            Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
        )
        MilestoneChips(
            milestones,
            Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
        )
    }

}

/**
 * Preview with six milestones at order counts 5 to 30 and progress 12 out of 30.
 */
@Preview
@Composable
private fun MilestonesPreview() {
    val milestones = listOf(
        BonusListItem.MilestoneItem(
            5,
            MilestoneColorScheme.EXPIRED,
            "$10.00",
            "until\n01.10.2022"
        ),
        BonusListItem.MilestoneItem(
            10,
            MilestoneColorScheme.RECEIVED,
            "$100.00",
            "until\n01.10.2022"
        ),
        BonusListItem.MilestoneItem(
            15,
            MilestoneColorScheme.ACTIVE,
            "$1000.00",
            "until\n01.10.2022"
        ),
        BonusListItem.MilestoneItem(
            20,
            MilestoneColorScheme.EXPIRED,
            "$2000.00",
            "until\n01.10.2022"
        ),
        BonusListItem.MilestoneItem(
            25,
            MilestoneColorScheme.RECEIVED,
            "$20000.00",
            "until\n01.10.2022"
        ),
        BonusListItem.MilestoneItem(
            30,
            MilestoneColorScheme.ACTIVE,
            "$200000.00",
            "until\n01.10.2022"
        ),
    )

    // The block reads Design colors, shapes and typography, so the preview is wrapped in the
    // design theme.
    Design.DesignTheme {
        Column(
            Modifier
                .fillMaxSize()
                .background(BonusColorScheme.PERIOD.backgroundColor()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Stacks six line-and-chip pairs, each with one more milestone than the last. This
            // shows the layout for one to six items.
            repeat(milestones.size) {
                val currentMilestones = milestones.subList(0, it + 1)
                // With current 12, the marks at 5 and 10 lie on the filled part and get no dot,
                // while 15 and above get dots. The mark at 30 has a factor of 1 and is pinned to
                // the right end.
                MilestoneProgressLine(
                    0, 12, 30,
                    currentMilestones,
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                )
                MilestoneChips(
                    currentMilestones,
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                )
            }
        }

    }
}
