package ru.mibetec.base.ui.base

import android.os.Parcelable
import com.github.terrakok.cicerone.Screen

/**
 * A parcelable builder of a screen, so that a flow can keep its first screen in its arguments.
 */
interface ScreenBuilder : Parcelable {
    fun build(): Screen
}
