/*
 * Lists the four states the map pin can be put into through the view's setPinState call.
 */
package ru.mibetec.ui.address_selection

enum class MapPinState {
    LOADING,
    IDLE,
    MOVING,
    ERROR,
}
