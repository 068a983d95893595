/*
 * Converts between density-independent pixels and screen pixels using the display density from
 * Resources. Each Context, View, Fragment, AlertDialog, ViewHolder or extension entry point only
 * takes Resources from its host and passes them to resourcesDpToPxFloat, resourcesDpToPx or
 * resourcesPxToDp, so the three Resources functions hold all the arithmetic.
 */
@file:JvmName("DensityUtilsKt")

package ru.mibetec.base.utils

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

fun contextDpToPxFloat(
    context: Context,
    dp: Float
) = resourcesDpToPxFloat(
    context.resources,
    dp
)

fun resourcesDpToPxFloat(
    resources: Resources,
    dp: Float
) = resources.displayMetrics.density * dp

fun viewDpToPxFloat(
    view: View,
    dp: Float
) = resourcesDpToPxFloat(
    view.resources,
    dp
)

fun fragmentDpToPxFloat(
    fragment: Fragment,
    dp: Float
) = resourcesDpToPxFloat(
    fragment.resources,
    dp
)

fun contextDpToPx(
    context: Context,
    dp: Int
) = resourcesDpToPx(
    context.resources,
    dp
)

/**
 * Rounds to the nearest pixel, with halves going up: at density 2.625, 10 dp gives 26.25 and
 * becomes 26, and at density 1.5, 3 dp gives 4.5 and becomes 5.
 */
fun resourcesDpToPx(
    resources: Resources,
    dp: Int
) = (resources.displayMetrics.density * dp).roundToInt()

fun viewDpToPx(
    view: View,
    dp: Int
) = resourcesDpToPx(
    view.resources,
    dp
)

/**
 * The dialog has no resources getter here, so the conversion goes through its context.
 */
fun appCompatDpToPx(
    host: AlertDialog,
    dp: Int
): Int {
    return contextDpToPx(
        host.context,
        dp
    )
}

fun fragmentDpToPx(
    fragment: Fragment,
    dp: Int
) = resourcesDpToPx(
    fragment.resources,
    dp
)

/**
 * Uses the item view's resources, so the holder's view must already exist.
 */
fun viewHolderDpToPx(
    holder: RecyclerView.ViewHolder,
    dp: Int
) = viewDpToPx(
    holder.itemView,
    dp
)

/**
 * Truncates toward zero, so a round trip can lose a dp: at density 2.625, 10 dp becomes 26 px, and
 * 26 / 2.625 = 9.9 becomes 9.
 */
fun resourcesPxToDp(
    resources: Resources,
    px: Int
) = (px.toFloat() / resources.displayMetrics.density).toInt()

fun fragmentPxToDp(
    fragment: Fragment,
    px: Int
) = resourcesPxToDp(
    fragment.resources,
    px
)

/** [dp] in pixels of this context's display (see [resourcesDpToPx]). */
fun Context.dpToPx(dp: Int): Int = contextDpToPx(this, dp)

fun View.dpToPx(dp: Int): Int = viewDpToPx(this, dp)

fun Fragment.dpToPx(dp: Int): Int = fragmentDpToPx(this, dp)

fun RecyclerView.ViewHolder.dpToPx(dp: Int): Int = viewHolderDpToPx(this, dp)

/**
 * Despite its name, this returns pixels for a dp count and does not convert to dp.
 */
fun android.content.res.Resources.dp(dp: Int): Int = resourcesDpToPx(this, dp)
