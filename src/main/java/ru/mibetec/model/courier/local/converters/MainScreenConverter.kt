/*
 * Converts an optional main screen to its name and back, passing null through unchanged.
 */
package ru.mibetec.model.courier.local.converters

import ru.mibetec.model.courier.local.models.MainScreen

class MainScreenConverter {
    fun toName(screen: MainScreen?): String? {
        return screen?.name
    }

    /**
     * valueOf throws for any string that is not an exact constant name.
     */
    fun fromName(screen: String?): MainScreen? {
        return screen?.let { screen -> MainScreen.valueOf(screen) }
    }
}
