/*
 * Wipes the app's local state: it clears the cache directory, deletes databases whose names
 * contain given keywords, removes three saved-data entries under filesDir, and deletes
 * shared-preference files not on a keep list. The flag also keeps the A/B-testing preferences.
 */
package com.zenberel.utils

import appcontext.AppContextHolder
import java.io.File

object CacheCleaner {
    /**
     * Removes all possible caches and saved data
     */
    fun clearAll(keepAbTestingPrefs : Boolean = false) {
        val context = AppContextHolder.getContext()
        val cacheDir = context.cacheDir

        deleteRecursively(cacheDir)

        // Remove databases
        val keywordsToDelete = listOf("actions", "default", "user", "courier", "data")
        // Matching is by substring, so any database whose name merely contains a keyword such as
        // "user" is deleted too.
        context.databaseList().forEach { existingDb ->
            if (keywordsToDelete.any { existingDb.contains(it) }) {
                context.deleteDatabase(existingDb)
            }
        }

        // Remove saved data files
        deleteRecursively(File(context.filesDir, "user.data"))
        deleteRecursively(File(context.filesDir, "waiting_page_storage"))
        deleteRecursively(File(context.filesDir, "registration_form_data"))

        // Remove shared prefs except those starting with one of these prefixes
        val prefsToKeep = mutableListOf(
            "com.facebook",
            "com.google",
            "firebase",
            "country",
            "INTERCOM",
            "api_override",
            "analytics",
            "DEVICE_ID",
            "app_launch",
            "posthog",
            "adjust"
        ).apply {
            if (keepAbTestingPrefs) addAll(listOf("analytics_ab_testing", "SESSION_STORAGE_PREF"))
        }

        // shared_prefs sits beside filesDir in the app data directory and is reached through the
        // parent path.
        val sharedPrefsDir = File(context.filesDir, "../shared_prefs")
        sharedPrefsDir.listFiles()?.forEach {
            // A file survives only if its name starts with a kept prefix. analytics_ab_testing
            // files also start with "analytics", so the second check deletes them unless the flag
            // is set.
            val toKeep = prefsToKeep.any { prefToKeep -> it.name.startsWith(prefToKeep) } &&
                (keepAbTestingPrefs || !it.name.startsWith("analytics_ab_testing"))
            if (toKeep.not()) {
                it.delete()
            }
        }
    }

    /**
     * Deletes every file below a directory but leaves the directories themselves, so cacheDir
     * still exists afterwards.
     */
    private fun deleteRecursively(fileOrDirectory: File) {
        if (fileOrDirectory.exists()) {
            if (fileOrDirectory.isDirectory)
                for (child in fileOrDirectory.listFiles())
                    deleteRecursively(child)
            else fileOrDirectory.delete()
        }
    }
}
