/*
 * Chooses the SQLite file name for each of the two app databases from the current country and
 * language, preferring a file already on disk, and returns that database's wrapper from
 * getInstance.
 */
package com.zenberel.delivery.db

import android.content.Context
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.model.database.DatabaseProvider
import ru.mibetec.base.model.database.Database

class DatabaseWrapperFactory {
    /**
     * databaseList names the files in the app's private database directory, so this is an exact
     * file-name match there.
     */
    private fun databaseExists(context: Context, oldDatabaseName: String): Boolean {
        return context.databaseList().contains(oldDatabaseName)
    }

    fun courierDatabase(
        context: Context,
        currentCountry: Country,
        currentLanguage: Language,
    ): Database {
        val newCourierDatabase = "courier.db"
        val oldNewCourierDatabase =
            "courier_${currentCountry.name}_${currentLanguage.name}.db"

        // An existing courier.db wins; otherwise a country named Foo with a language named Bar
        // gives courier_Foo_Bar.db.
        val databaseName = if (databaseExists(context, newCourierDatabase)) {
            newCourierDatabase
        } else {
            oldNewCourierDatabase
        }
        return CourierDatabase.getInstance(
            context = context,
            dbName = databaseName,
        ).wrapper
    }

    fun dataDatabase(
        context: Context,
        currentCountry: Country,
        currentLanguage: Language,
    ): DatabaseProvider {
        val oldFormatDatabase =
            "data_${currentCountry.name}.db"
        // Here the check runs the other way: an existing legacy data_<country>.db is kept, and
        // only when it is absent is the language-suffixed name used.
        val databaseName = if (databaseExists(context, oldFormatDatabase)) {
            oldFormatDatabase
        } else {
            "data_${currentCountry.name}_${currentLanguage.name}.db"
        }
        return DDatabase.getInstance(
            context = context,
            dbName = databaseName,
        ).wrapper
    }
}
