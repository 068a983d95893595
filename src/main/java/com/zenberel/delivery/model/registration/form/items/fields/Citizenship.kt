package com.zenberel.delivery.model.registration.form.items.fields

import ru.mibetec.base.utils.EnumNames

/**
 * Request values are parsed by matching constant names ignoring case, not by serverName.
 */
enum class Citizenship {
    DOMESTIC,
    FOREIGN;

    /**
     * Use this name in your api requests to server.
     */
    val serverName = EnumNames.toServerName(name)
}
