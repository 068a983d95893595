package ru.mibetec.base.ui.alerts

import androidx.annotation.DrawableRes
import my.delivery.R.drawable as DrawableIds

/**
 * A resource id of 0 makes DAlertDialog hide the icon.
 */
sealed class AlertIcon(@DrawableRes val iconRes: Int) {
    object ErrorIcon : AlertIcon(DrawableIds.error_icon)
    object SuccessIcon : AlertIcon(DrawableIds.success_icon)
    object InfoIcon : AlertIcon(DrawableIds.info_icon)
    class CustomIcon(@DrawableRes iconRes: Int) : AlertIcon(iconRes = iconRes)
}
