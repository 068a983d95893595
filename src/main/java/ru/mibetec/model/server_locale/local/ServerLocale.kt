package ru.mibetec.model.server_locale.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A locale the server supports, by its API code (e.g. "en"). One row of the `ServerLocale` table.
 */
@Entity(tableName = "ServerLocale")
data class ServerLocale(
    @PrimaryKey
    val apiCode: String,
)
