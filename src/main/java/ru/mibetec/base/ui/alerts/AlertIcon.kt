package ru.mibetec.base.ui.alerts

import androidx.annotation.DrawableRes
import res.DrawableIds

/**
 * A resource id of 0 makes DAlertDialog hide the icon.
 */
sealed class AlertIcon(@DrawableRes val iconRes: Int) {
    object ErrorIcon : AlertIcon(DrawableIds.errorIcon)
    object SuccessIcon : AlertIcon(DrawableIds.successIcon)
    object InfoIcon : AlertIcon(DrawableIds.infoIcon)
    class CustomIcon(@DrawableRes iconRes: Int) : AlertIcon(iconRes = iconRes)
}
