/*
 * Creates the CourierActivityConfig table. Its single INTEGER primary key localId aliases the
 * SQLite rowid, so inserting a null localId yields a generated key.
 */
package com.zenberel.delivery.db

val Migration19 = migration(19) {
    execSQL(
        "CREATE TABLE IF NOT EXISTS `CourierActivityConfig` (`localId` INTEGER, `paramsVersion` INTEGER NOT NULL, `maxAllowedLocationAccuracyMeters` INTEGER NOT NULL, `maxAllowedLocationAgeSeconds` INTEGER NOT NULL, `locationTrackingIntervalSeconds` INTEGER NOT NULL, `minLocationTrackingIntervalSeconds` INTEGER NOT NULL, `sendCourierActivityIntervalSeconds` INTEGER NOT NULL, PRIMARY KEY(`localId`))"
    )
}
