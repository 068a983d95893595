/*
 * Four choices of sound for a new order, from none up to firetruck.
 */
package ru.mibetec.model.appconfig.client.local

enum class NewOrderSound {
    NONE,
    NORMAL,
    LOUD,
    FIRETRUCK,
}
