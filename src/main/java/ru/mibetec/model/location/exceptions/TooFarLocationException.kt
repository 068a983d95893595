package ru.mibetec.model.location.exceptions

import android.location.Location

/**
 * Исключение , обозначающее, что проверяемые координаты находятся достаточно далеко от текущего положения
 *
 * @property location Проверяемые геолокация, которая была определена как "слишком далекая"
 * @property distance Фактическая дистанция до текущего положения
 */
class TooFarLocationException(
    val location: Location,
    val distance: Double
) : InvalidCheckInLocationException()
