/*
 * Parameterless analytics event for a tap on the profile's self-employed button.
 */
package ru.mibetec.model.analytics.events

object ProfileCourierSelfEmployedButtonTap : Event(
    name = "profile_courier_self_employed_button_tap",
)
