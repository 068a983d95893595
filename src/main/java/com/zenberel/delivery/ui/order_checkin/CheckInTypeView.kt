package com.zenberel.delivery.ui.order_checkin

import checkin.CheckInTypeItem

/**
 * CheckInTypeView
 * Отображение для [CheckInTypePresenter]
 */
interface CheckInTypeView {
    /**
     * Обновляет текст для прогресса платного ожидания
     * @param progress текущий прогресс от 0 до 1f
     * @param formattedTime текст времени
     */
    fun showProgressTime(progress: Float, formattedTime: String)

    /**
     * Отобразить способы идентификации
     */
    fun showTypes(types: List<CheckInTypeItem>)

    /**
     * Скрыть диалог прогресса
     */
    fun hideProgress()

    /**
     * Плтаное ожидание включено
     */
    fun showPaidWaitingEnabled()

    /**
     * Диалог подтверджения включения плтаного ожидания
     */
    fun showPaidWaitingConfirmation()

    /**
     * Shows the payment method description text; hideMethodDescription hides it again.
     */
    fun showMethodDescription(methodDescription: String)

    /**
     * Отобразить варианты времен
     * @param timesMinutes список времен в минутах
     * @param minFormattedTime минимальное доступное время
     * @param maxFormattedTime максимальное доступное время
     * @param currentTime текущее время
     */
    fun showTimeOptions(timesMinutes: List<Int>, minFormattedTime: String, maxFormattedTime: String, currentTime: Int)

    /**
     * Закрыть страницу
     */
    fun close()

    /**
     * Paid waiting is off; counterpart of showPaidWaitingEnabled.
     */
    fun showPaidWaitingDisabled()

    /**
     * Отобразить диалог прогресса
     */
    fun showProgress()

    /**
     * Скрыть описание способа оплаты
     */
    fun hideMethodDescription()

    /**
     * Shows an error message to the user.
     */
    fun showError(message: String)
}
