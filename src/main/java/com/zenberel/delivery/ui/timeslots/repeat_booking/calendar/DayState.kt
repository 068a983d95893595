package com.zenberel.delivery.ui.timeslots.repeat_booking.calendar

enum class DayState {
    UNAVAILABLE, // дата недоступна для выбора
    /**
     * Drawn with its own background but never clickable.
     */
    BASE_DAY,
    AVAILABLE, // доступен для выбора
    SELECTED // выбран
}
