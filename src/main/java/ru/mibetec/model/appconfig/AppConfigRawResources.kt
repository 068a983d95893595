package ru.mibetec.model.appconfig

import my.delivery.R

/**
 * The bundled configs read until the first server update: the server config ([CONFIG], a JSON object) and the
 * client config entries ([CLIENT_CONFIG], a JSON array of {"key", "value"}).
 */
object AppConfigRawResources {
    val CONFIG: Int get() = R.raw.config
    val CLIENT_CONFIG: Int get() = R.raw.client_config
}
