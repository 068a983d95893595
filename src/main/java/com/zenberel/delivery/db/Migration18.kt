/*
 * Rebuilds HelpInstruction and then HelpSection through recreateTableAddColumns. Each table gets a
 * type column declared TEXT NOT NULL, paired with the string "DEFAULT", in the same way.
 */
package com.zenberel.delivery.db

import ru.mibetec.base.model.database.recreateTableAddColumns

val Migration18 = migration(18) {
    recreateTableAddColumns(
        "HelpInstruction",
        "CREATE TABLE IF NOT EXISTS `HelpInstruction` (`id` INTEGER NOT NULL, `sectionId` INTEGER, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))",
        "type" to "DEFAULT"
    )

    recreateTableAddColumns(
        "HelpSection",
        "CREATE TABLE IF NOT EXISTS `HelpSection` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))",
        "type" to "DEFAULT"
    )
}
