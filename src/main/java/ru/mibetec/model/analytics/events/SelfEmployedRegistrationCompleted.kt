/*
 * Parameterless analytics event sent when self-employed registration is completed.
 */
package ru.mibetec.model.analytics.events

object SelfEmployedRegistrationCompleted : Event(
    name = "self_employed_registration_completed",
)
