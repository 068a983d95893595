/*
 * Removes log storage kept under the app's files directory and its logs database.
 */
package ru.mibetec.base.logging

import android.content.Context
import java.io.File

object LogCleaner {

    private fun getLogsDirectory(context: Context): File {
        return File(context.filesDir, "logs")
    }

    fun clearLogs(context: Context) {
        getLogsDirectory(context).deleteRecursively()
        context.deleteDatabase("logs.db")
    }
}
