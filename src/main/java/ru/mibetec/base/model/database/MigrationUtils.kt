package ru.mibetec.base.model.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Helper function for database migration.
 * Creates the new table from [newCreateCommand], copies the data from the old table to the new one, drops the
 * old one and renames the new one to the previous table name.
 * Columns of the new table that the old table lacks are filled with the default values from [columns].
 *
 * @param tableName the original table name in the database
 * @param newCreateCommand the "create" statement for the table after the migration. It must contain [tableName],
 * which is replaced with a temporary table name.
 * @param columns the new columns with their default values. Supported values are String, Int, Double,
 * Boolean and null.
 */
fun SupportSQLiteDatabase.recreateTableAddColumns(
    tableName: String,
    newCreateCommand: String,
    vararg columns: Pair<String, Any?>
) {
    // Also updated as default-value columns are inserted, so it keeps the same positions as
    // selectColumnsNames.
    val oldColumnsNames = getColumnNames(tableName).toMutableList()
    val selectColumnsNames = oldColumnsNames.map { "\"$it\"" }.toMutableList()
    // A table named tableName_new must not already exist, or the CREATE below fails.
    val newTableName = "${tableName}_new"

    // Every occurrence of tableName is replaced, including inside column names that contain it.
    val newCreateCommandFixedTableName = newCreateCommand.replace(tableName, newTableName)
    // Recreate the new table from given SQL
    execSQL(newCreateCommandFixedTableName)

    val newCreatedColumnsNames = getColumnNames(newTableName)
    val insertColumnsNames: String = newCreatedColumnsNames.joinToString("\",\"", "\"", "\"")

    // find the difference between the columns of new table and the old one, find the default value for them
    // add them
    for (i in newCreatedColumnsNames.indices) {
        // Columns present in both tables are copied by name. Only columns missing from the old
        // table need a default from [columns].
        if (!oldColumnsNames.contains(newCreatedColumnsNames[i])) {
            // Any new column without an entry in [columns] throws. By then the _new table has
            // already been created.
            val newColumn =
                columns.firstOrNull { it.first == newCreatedColumnsNames[i] } ?: error(
                    "Column ${newCreatedColumnsNames[i]} " +
                        "not found in newCreateCommand, check your spelling"
                )
            val columnDefaultValue = newColumn.second

            // Only String, Int, Double, Boolean and null are accepted. Long and other types throw.
            // Boolean becomes 1/0 because SQLite has no boolean type.
            val columnDefaultValueString = when (columnDefaultValue) {
                is String -> """'$columnDefaultValue'"""
                is Int, is Double -> columnDefaultValue.toString()
                is Boolean -> if (columnDefaultValue) "1" else "0"
                null -> "NULL"
                else -> error("Unknown type: $columnDefaultValue")
            }

            // Inserting at index i keeps the SELECT list aligned with the new table's column
            // order. Shared columns must keep the same relative order in both tables. Example: old
            // (id, name), new (id, age, name), default 25 gives SELECT "id", 25 AS 'age', "name".
            oldColumnsNames.add(i, newColumn.first)
            selectColumnsNames.add(i, "$columnDefaultValueString AS '${newColumn.first}'")
        }
    }

    // copy the data
    execSQL(
        "INSERT INTO $newTableName ($insertColumnsNames) SELECT ${selectColumnsNames.joinToString(",")} " +
            "FROM $tableName"
    )

    // Remove the old table
    execSQL("DROP TABLE $tableName")

    // Change the table name to the correct one
    execSQL("ALTER TABLE $newTableName RENAME TO $tableName")
}

/**
 * Helper function for database migration. Removes [columnsToDelete] from a given [tableName].
 * It copies the data from the old table to the new one, then drops the old one, renames the new one to previous
 * table name.
 *
 * @param tableName the original table name in the database
 * @param newCreateCommand the "create" statement for the table after the migration. It must contain [tableName],
 * which is replaced with a temporary table name.
 * @param columnsToDelete columns to be deleted from the table.
 */
fun SupportSQLiteDatabase.recreateTableDropColumns(
    tableName: String,
    newCreateCommand: String,
    vararg columnsToDelete: String
) {
    // Columns kept in the old table are copied by name, so each of them must exist in the new
    // table. New-only columns get their declared default.
    val oldColumnsNames = getColumnNames(tableName).filter { it !in columnsToDelete }
    val newTableName = "${tableName}_new"

    val newCreateCommandFixedTableName = newCreateCommand.replace(tableName, newTableName)
    // Recreate the new table from given SQL
    execSQL(newCreateCommandFixedTableName)

    // The same list is used for both INSERT and SELECT because the kept columns keep their names.
    val columnNamesString = oldColumnsNames.joinToString("\",\"", "\"", "\"")

    // copy the data
    execSQL(
        "INSERT INTO $newTableName ($columnNamesString) SELECT $columnNamesString " +
            "FROM $tableName"
    )
    // Remove the old table
    execSQL("DROP TABLE $tableName")

    // Change the table name to the correct one
    execSQL("ALTER TABLE $newTableName RENAME TO $tableName")
}

/**
 * Applies [mapper] to every value of [columnName] and writes the result back, matching rows by [idColumnName].
 *
 * This util is typically used when a column needs to be changed.
 * Examples of such changes are: column type, append a prefix or a suffix to all values in the column
 */
fun SupportSQLiteDatabase.mapColumnValues(
    tableName: String,
    idColumnName: String,
    columnName: String,
    mapper: (value: Any?) -> Any?
) {
    // Table and column names are interpolated unquoted.
    query("SELECT $idColumnName, $columnName FROM $tableName").use { cursor ->
        val idColumnIndex = cursor.getColumnIndex(idColumnName)
        val columnIndex = cursor.getColumnIndex(columnName)

        // BLOB columns throw. INTEGER values come back as Long, so the mapper receives Long, never
        // Int.
        fun Int.getColumnValue(columnIndex: Int) = when (this) {
            Cursor.FIELD_TYPE_NULL -> null
            Cursor.FIELD_TYPE_INTEGER -> cursor.getLong(columnIndex)
            Cursor.FIELD_TYPE_FLOAT -> cursor.getDouble(columnIndex)
            Cursor.FIELD_TYPE_STRING -> cursor.getString(columnIndex)
            else -> error("Unknown column type $this")
        }

        while (cursor.moveToNext()) {
            val idValue = cursor.getType(idColumnIndex).getColumnValue(idColumnIndex)
            val valueType = cursor.getType(columnIndex)

            val origValue = valueType.getColumnValue(columnIndex)
            val mappedValue = mapper(origValue)
            val values = ContentValues()

            // The mapper must return Long, Double or String. Anything else, including Int or
            // Boolean, is stored as NULL.
            when (mappedValue) {
                is Long -> values.put(columnName, mappedValue)
                is Double -> values.put(columnName, mappedValue)
                is String -> values.put(columnName, mappedValue)
                else -> values.putNull(columnName)
            }

            // One UPDATE per row. Rows whose id is NULL never match "= ?", so they stay unchanged.
            update(
                tableName,
                SQLiteDatabase.CONFLICT_NONE,
                values,
                "$idColumnName = ?",
                arrayOf<Any?>(idValue)
            )
        }
    }
}

/**
 * Simple shorthand function to create migrations.
 */
fun createMigration(startVersion: Int, endVersion: Int, migration: (SupportSQLiteDatabase) -> Unit): Migration {
    return object : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            migration(database)
        }
    }
}

/**
 * Given a table name returns a list of its existing columns' names.
 */
fun SupportSQLiteDatabase.getColumnNames(tableName: String): List<String> {
    val oldColumnsNames = mutableListOf<String>()
    // Returns one row per column in declaration order. An unknown table yields no rows, so the
    // result is an empty list.
    query("pragma table_info($tableName)").use { cursor ->
        val nameIndex = cursor.getColumnIndex("name")
        while (cursor.moveToNext()) {
            oldColumnsNames.add(cursor.getString(nameIndex))
        }
    }
    return oldColumnsNames
}

/**
 * Helper function for database migration. Renames the columns in [columns] from the original
 * table name ([tableName]) to a new name. Doesn't delete or add new columns.
 *
 * @param tableName the original table name in the database
 * @param newCreateCommand the "create" statement for the table after the migration. It must contain [tableName],
 * which is replaced with a temporary table name.
 * @param columns name changes: the old name is first and the new name is second
 */
fun SupportSQLiteDatabase.recreateTableRenameColumns(
    tableName: String,
    newCreateCommand: String,
    vararg columns: Pair<String, String>
) {
    val newTableName = "${tableName}_new"

    val newCreateCommandFixedTableName = newCreateCommand.replace(tableName, newTableName)
    // Recreate the new table from given SQL
    execSQL(newCreateCommandFixedTableName)

    val newColumnsNames = getColumnNames(newTableName)
    val insertColumnsNames: String = newColumnsNames.joinToString("\",\"", "\"", "\"")
    // For each new column, select the old name if it was renamed, else the same name. Example:
    // ("title" to "name") with new (id, name) gives SELECT "id","title".
    val selectColumnsNames = buildList {
        for (newColumnName in newColumnsNames) {
            // Matched on the new name, because iteration is over the new table's columns.
            val columnToRename = columns.firstOrNull { it.second == newColumnName }
            if (columnToRename != null) {
                add(columnToRename.first)
            } else {
                add(newColumnName)
            }
        }
    }.map { "\"$it\"" }

    // copy the data
    execSQL(
        "INSERT INTO $newTableName ($insertColumnsNames) " +
            "SELECT ${selectColumnsNames.joinToString(",")} " +
            "FROM $tableName"
    )

    // Remove the old table
    execSQL("DROP TABLE $tableName")

    // Change the table name to the correct one
    execSQL("ALTER TABLE $newTableName RENAME TO $tableName")
}
