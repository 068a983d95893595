/*
 * Chooses how dialog helpers present a dialog: a popup or a bottom sheet.
 */
package ru.mibetec.base.ui.alerts

enum class AlertStyle {
    POPUP_DIALOG,
    BOTTOM_SHEET_DIALOG,
}
