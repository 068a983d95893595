package com.zenberel.delivery.db

import androidx.room.migration.Migration

/**
 * Every step of the courier database, from version 1 to [CourierDatabase]'s version 39. Steps 35
 * to 39 changed no table; each of them clears the stored order versions.
 */
val courierDatabaseMigrations: List<Migration> = listOf(
    MigrationWithCallback(1, 2, CourierDatabaseMigration2),
    MigrationWithCallback(2, 3, CourierDatabaseMigration3),
    MigrationWithCallback(3, 4, Migration4),
    MigrationWithCallback(4, 5, Migration5),
    MigrationWithCallback(5, 6, Migration6),
    MigrationWithCallback(6, 7, Migration7),
    MigrationWithCallback(7, 8, CourierDatabaseMigration8),
    MigrationWithCallback(8, 9, CourierDatabaseMigration9),
    MigrationWithCallback(9, 10, CourierDatabaseMigration10),
    MigrationWithCallback(10, 11, Migration11),
    MigrationWithCallback(11, 12, Migration12),
    MigrationWithCallback(12, 13, Migration13),
    MigrationWithCallback(13, 14, Migration14),
    MigrationWithCallback(14, 15, CourierDatabaseMigration15),
    MigrationWithCallback(15, 16, CourierDatabaseMigration16),
    MigrationWithCallback(16, 17, CourierDatabaseMigration17),
    MigrationWithCallback(17, 18, CourierDatabaseMigration18),
    MigrationWithCallback(18, 19, CourierDatabaseMigration19),
    MigrationWithCallback(19, 20, CourierDatabaseMigration20),
    MigrationWithCallback(20, 21, CourierDatabaseMigration21),
    MigrationWithCallback(21, 22, CourierDatabaseMigration22),
    MigrationWithCallback(22, 23, CourierDatabaseMigration23),
    MigrationWithCallback(23, 24, CourierDatabaseMigration24),
    MigrationWithCallback(24, 25, CourierMigration25),
    MigrationWithCallback(25, 26, CourierMigration26),
    MigrationWithCallback(26, 27, CourierMigration27),
    MigrationWithCallback(27, 28, CourierMigration28),
    MigrationWithCallback(28, 29, CourierDatabaseMigration29),
    MigrationWithCallback(29, 30, CourierDatabaseMigration30),
    MigrationWithCallback(30, 31, CourierDatabaseMigration31),
    MigrationWithCallback(31, 32, CourierDatabaseMigration32),
    MigrationWithCallback(32, 33, CourierDatabaseMigration33),
    MigrationWithCallback(33, 34, CourierDatabaseMigration34),
) + (35..39).map { MigrationWithCallback(it - 1, it, ClearOrderVersionHistoryRecordTableMigration) }

/**
 * The steps of the data database ([DDatabase]) that exist, 1 to 47 without 10 to 13. It has no
 * path to its version 86, so Room rebuilds it empty (its tables hold server data that is loaded
 * again).
 */
val dataDatabaseMigrations: List<Migration> = listOf(
    Migration2,
    MigrationWithCallback(2, 3, Migration3),
    MigrationWithCallback(3, 4, Migration4.dataDatabase),
    MigrationWithCallback(4, 5, DDatabaseMigration5),
    MigrationWithCallback(5, 6, DDatabaseMigration6),
    MigrationWithCallback(6, 7, DDatabaseMigration7),
    MigrationWithCallback(7, 8, DDatabaseMigration8),
    MigrationWithCallback(8, 9, DDatabaseMigration9),
    Migration14.dataDatabase,
    Migration15,
    Migration16,
    Migration17,
    Migration18,
    Migration19,
    Migration20,
    Migration21,
    Migration22,
    Migration23,
    Migration24,
    MigrationWithCallback(24, 25, Migration25),
    MigrationWithCallback(25, 26, Migration26),
    MigrationWithCallback(26, 27, Migration27),
    MigrationWithCallback(27, 28, Migration28),
    MigrationWithCallback(28, 29, Migration29),
    MigrationWithCallback(29, 30, Migration30),
    MigrationWithCallback(30, 31, Migration31),
    MigrationWithCallback(31, 32, Migration32),
    MigrationWithCallback(32, 33, Migration33),
    MigrationWithCallback(33, 34, Migration34),
    MigrationWithCallback(34, 35, Migration35),
    MigrationWithCallback(35, 36, Migration36),
    MigrationWithCallback(36, 37, Migration37),
    MigrationWithCallback(37, 38, Migration38),
    MigrationWithCallback(38, 39, Migration39),
    MigrationWithCallback(39, 40, DDatabaseMigration40),
    MigrationWithCallback(40, 41, DDatabaseMigration41),
    MigrationWithCallback(41, 42, DDatabaseMigration42),
    MigrationWithCallback(42, 43, DDatabaseMigration43),
    MigrationWithCallback(43, 44, DDatabaseMigration44),
    MigrationWithCallback(44, 45, DDatabaseMigration45),
    MigrationWithCallback(45, 46, DDatabaseMigration46),
    MigrationWithCallback(46, 47, DDatabaseMigration47),
)
