/*
 * Room row holding one client config value under a unique string key.
 */
package ru.mibetec.model.appconfig.client.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "AppClientConfigEntry")
data class AppClientConfigEntry(
    @PrimaryKey
    val key: String,
    val value: String,
)
