package ru.mibetec.base.ui.base

/**
 * A screen that may consume a back press; returns true when it did.
 */
interface OnBackPressedHandler {
    fun onBackPressed(): Boolean
}

typealias BackPressedHandler = OnBackPressedHandler
