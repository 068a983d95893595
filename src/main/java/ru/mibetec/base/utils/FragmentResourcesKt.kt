package ru.mibetec.base.utils

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** The colour [colorRes] resolved against this fragment's context. */
fun Fragment.fragmentColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(requireContext(), colorRes)

/** [dp] in pixels for this fragment's resources. */
fun Fragment.fragmentDpToPx(dp: Int): Int = fragmentDpToPx(this, dp)
