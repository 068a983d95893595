/*
 * Sealed set of drawable resource ids used as an alert's icon. DAlertDialog hides its icon view
 * when the id is 0, so Default shows no icon.
 */
package ru.mibetec.base.ui.alerts

import androidx.annotation.DrawableRes
import my.delivery.R.drawable as DrawableIds

sealed class AlertIcon(@DrawableRes val iconRes: Int) {
    object Default : AlertIcon(0)
    object ErrorIcon : AlertIcon(DrawableIds.error_icon)
    object SuccessIcon : AlertIcon(DrawableIds.success_icon)
    object InfoIcon : AlertIcon(DrawableIds.info_icon)
    /**
     * Same drawable as InfoIcon.
     */
    object NeutralIcon : AlertIcon(DrawableIds.info_icon)
    object Logout : AlertIcon(DrawableIds.ic_logout)
    object WarningIcon : AlertIcon(DrawableIds.ic_order_abandon_warning)
    object QuestionIcon : AlertIcon(DrawableIds.ic_detail_icon_question_mark_circle)
    /**
     * Accepts any drawable id. Passing 0 behaves like Default.
     */
    class CustomIcon(@DrawableRes iconRes: Int) : AlertIcon(iconRes = iconRes)
}
