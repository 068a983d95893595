/*
 * Holds the state of an order's bottom action area: the main, additional and middle buttons,
 * texts, a timer model and per-address actions. Nine of its fields are var, so they can be set
 * after construction. findActionForAddress looks up the action for a single address by id.
 */
package com.zenberel.delivery.ui.order_bottom_button

import my.delivery.R
import org.joda.time.DateTime
import org.joda.time.Duration

class ActionButton(
    val orderId: String,
    val lastUpdateDateTime: DateTime,
    var addressActions: List<AddressAction>? = null,
    var actionButtonType: BottomButtonAction? = null,
    var mainButtonText: String? = null,
    var mainButtonType: ButtonType = ButtonType.NORMAL,
    var additionalButtonText: String? = null,
    var additionalButtonType: AdditionalButtonType = AdditionalButtonType.NORMAL,
    var descriptionTopText: String? = null,
    val text: CharSequence? = null,
    val title: CharSequence? = null,
    var actionTimerModel: TimerModel? = null,
    var middleButtonSpec: ButtonSpec? = null,
    val acceptRulesText: CharSequence? = null,
    val endUserAgreementLicenseUrl: String? = null

) {
    /**
     * Scans the list in order and returns the first action whose addressId matches, or null if
     * none does. The !! throws NullPointerException if addressActions was never set, so it must be
     * assigned before this is called.
     */
    fun findActionForAddress(addressId: String): AddressAction? {
        for (addressAction in addressActions!!) {
            if (addressAction.addressId == addressId) {
                return addressAction
            }
        }
        return null
    }

    /**
     * Each type carries the color resource for the additional button's text.
     */
    enum class AdditionalButtonType(val textColorResourceId: Int) {
        NORMAL(R.color.text_light_gray),
        DANGER(R.color.error)
    }

    sealed class TimerModel {
        /**
         * Обратный таймер прибытия на подачу
         * @param maxDisplayedDuration -- максимальная значение, отображение таймера
         */
        class DeadlineTimer(
            val type: DepartTimerState,
            val maxDisplayedDuration: Duration?,
            val targetDateTime: DateTime?,
            val isRegularDescriptionHidden: Boolean
        ) : TimerModel()

        /**
         * Обычный таймер ожидания рядом с текстом
         */
        class DurationTimer(
            val duration: Duration,
            val description: String
        ) : TimerModel()

        /**
         * Специальная версия таймера для платного ожидания
         * @property startPaidWaitingDateTime время, когда начался платный расчёт
         */
        class PaidWaitingTimer(
            val startPaidWaitingDateTime: DateTime,
            val description: String
        ) : TimerModel()
    }

    /**
     * Describes the optional middle button: its label, a background value and the action it
     * triggers.
     */
    data class ButtonSpec(
        val text: String,
        val background: Int,
        val type: BottomButtonAction
    )
}
