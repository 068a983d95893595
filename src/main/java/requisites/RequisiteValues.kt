package requisites

import dates.toApiString

/** The value a bool requisite is sent with, as ProfileSettingsProvider.saveBoolean sends it. */
fun requisiteValueOf(value: Boolean): String = value.toApiString()
