package com.zenberel.delivery.db

val Migration2 = migration(2) {
    // Drop the old tables, then recreate VehicleType with the new schema
    execSQL("DROP TABLE `CourierTransportType`")
    // Without IF EXISTS, this fails unless VehicleType exists.
    execSQL("DROP TABLE `VehicleType`")

    // Dropped rows are not copied, so VehicleType starts empty.
    execSQL(
        "CREATE TABLE IF NOT EXISTS `VehicleType` (`id` INTEGER NOT NULL, `parentTypeId` INTEGER, `name` TEXT NOT NULL, `description` TEXT, `tags` TEXT NOT NULL, `isTransportType` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`id`))"
    )
}
