/*
 * Composable content for a ConstraintLayout scope that draws a total-earnings summary. The top row
 * places the total earning text to the left of a small arrow icon. Below it come two
 * header-and-amount rows, paid and then debt, each read from the EarningsStatistics state. The
 * value from scope.g() is captured at the start and checked again at the end; if it differs, the
 * onHelpersChanged callback runs. When the change flags and the composer allow it, drawing is
 * skipped entirely.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.compose.material.TextKt
import androidx.compose.runtime.g_2
import androidx.compose.ui.f_2
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.talledor.base.ui.compose.components.IconKt
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoState
import ui.design.Design
import my.delivery.R

class TotalEarningContent(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val earningsStatistics: CourierInfoState.EarningsStatistics
) : (g_2, Int) -> Unit {
    override fun invoke(composer: g_2, changed: Int) {
        // Infix calls bind tighter than ==, so this reads ((changed and 0b1011) xor 0b0010) == 0,
        // which holds only when bit 1 is set and bits 0 and 3 are clear. For example, changed = 2
        // gives 2 and 11 = 2, then 2 xor 2 = 0, so the test holds; changed = 3 gives 3, then 1, so
        // drawing goes ahead. Even when the test holds, composer.G() replaces drawing only if
        // composer.j() is also true.
        if (changed and 0b1011 xor 0b0010 == 0 && composer.j()) {
            composer.G()
        } else {
            // Captured before any references are created or content is laid out, so the check at
            // the end can compare against it.
            val helpersHash = scope.g()
            scope.i()
            val totalEarningRefs = scope.m()
            val guideline = totalEarningRefs.a()
            val anchor = totalEarningRefs.b()
            val design = Design.INSTANCE
            val modifier = f_2.D

            // Ending at the icon's start keeps the total from overlapping the arrow pinned to the
            // top-right corner.
            TextKt.c(
                earningsStatistics.totalEarning(),
                scope.k(modifier, guideline) {
                    end.linkTo(anchor.start)
                    top.linkTo(parent.top)
                },
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                design.dimens.title().primary(),
                composer, 0, 0, 32764
            )

            IconKt.a(
                design,
                R.drawable.ic_arrow_smallest,
                scope.k(modifier, anchor) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                },
                null,
                composer,
                Design.STABILITY,
                4
            )

            // A second batch of four references from scope.m(): a header and an amount for the
            // paid row, then the same pair for the debt row.
            val amountRefs = scope.m()
            val paidAmountHeader = amountRefs.a()
            val paidAmountContent = amountRefs.b()
            val debtAmountHeader = amountRefs.c()
            val debtAmountContent = amountRefs.d()

            TextKt.c(
                earningsStatistics.paidAmountHeader(),
                scope.k(modifier, paidAmountHeader) {
                    // guideline is the reference attached to the total earning text, so this row
                    // starts just below that text.
                    top.linkTo(guideline.bottom)
                    start.linkTo(parent.start)
                },
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                design.dimens.caption().secondary(),
                composer, 0, 0, 32764
            )

            TextKt.c(
                earningsStatistics.paidAmount(),
                scope.k(modifier, paidAmountContent) {
                    // With both start and end linked, the amount is centred horizontally between
                    // the header's end and the parent's end, as ConstraintLayout does by default.
                    // Linking its bottom to the header's bottom lines the two texts up along their
                    // lower edge.
                    bottom.linkTo(paidAmountHeader.bottom)
                    end.linkTo(parent.end)
                    start.linkTo(paidAmountHeader.end)
                },
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                design.dimens.body().primary(),
                composer, 0, 0, 32764
            )

            TextKt.c(
                earningsStatistics.debtAmountHeader(),
                scope.k(modifier, debtAmountHeader) {
                    // Hangs from the paid amount rather than the paid header, so a taller amount
                    // text pushes the debt row further down.
                    top.linkTo(paidAmountContent.bottom)
                    start.linkTo(parent.start)
                },
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                design.dimens.caption().secondary(),
                composer, 0, 0, 32764
            )

            TextKt.c(
                earningsStatistics.debtAmount(),
                scope.k(modifier, debtAmountContent) {
                    bottom.linkTo(debtAmountHeader.bottom)
                    end.linkTo(parent.end)
                    start.linkTo(debtAmountHeader.end)
                },
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                design.dimens.body().primary(),
                composer, 0, 0, 32764
            )

            // Compared only after all five children have been placed.
            if (scope.g() != helpersHash) {
                onHelpersChanged()
            }
        }
    }
}
