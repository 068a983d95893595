package com.zenberel.delivery.model.registration.form.items.fields

import ru.mibetec.base.utils.EnumNames

/**
 * Three employment options, each sent to the server through serverName.
 */
enum class PreferredEmploymentType {
    FULL_TIME,
    FLEXIBLE_HOURS,
    EXPRESS_DELIVERY;

    /**
     * Use this name in your api requests to server.
     */
    val serverName = EnumNames.toServerName(name)
}
