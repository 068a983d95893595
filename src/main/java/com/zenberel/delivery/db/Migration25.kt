/*
 * Rebuilds the AppServerConfig table when the database is upgraded: the old table and all its rows
 * are dropped, then an empty table with the new column set is created. Nothing is copied across,
 * so the table holds no config until something writes a new row.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * A singleton function object, so it can be passed wherever a (SupportSQLiteDatabase) -> Unit is
 * expected and called like a function.
 */
object Migration25 : (SupportSQLiteDatabase) -> Unit {
  override fun invoke(migration: SupportSQLiteDatabase) {
    // IF EXISTS stops the drop from failing when the table is absent, and dropping instead of
    // altering means no existing row has to fit the new columns.
    migration.execSQL("DROP TABLE IF EXISTS AppServerConfig")
    // Flags such as isHeatmapEnabled are stored as INTEGER, and nullable columns simply omit NOT
    // NULL. The table was dropped just before, so IF NOT EXISTS always creates it here.
    migration.execSQL("CREATE TABLE IF NOT EXISTS `AppServerConfig` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appMinVersion` INTEGER NOT NULL, `verificationSmsResendInterval` INTEGER NOT NULL, `timeToShowLatePointTimerMinutes` INTEGER NOT NULL, `timeToShowOrderAbandonCriticalMinutes` INTEGER NOT NULL, `timeToShowOrderAbandonWarningMinutes` INTEGER NOT NULL, `feeFreeWithdrawLimit` TEXT, `maxCheckinDistanceMeters` INTEGER NOT NULL, `isAllowedToChangeWaitingTime` INTEGER NOT NULL, `isReferralProgramEnabled` INTEGER NOT NULL, `promoFirstOrderReward` INTEGER NOT NULL, `promoFifthOrderReward` INTEGER NOT NULL, `promoRegistrationReward` INTEGER NOT NULL, `availableOrdersRefreshIntervalMilliseconds` INTEGER NOT NULL, `isArchiveLoggingEnabled` INTEGER NOT NULL, `codPaymentLinkSmsResendIntervalSeconds` INTEGER NOT NULL, `isNeedAskDocsSelfEmploymentInRegistration` INTEGER NOT NULL, `orderBatchesListVisibilityMode` TEXT, `maxDistanceFromPointForPaidWaitingMeters` INTEGER, `backpackPublicOfferUrl` TEXT, `isOrderFiltersLogicEnabled` INTEGER NOT NULL, `isApiBasedDirectGeocodingEnabled` INTEGER NOT NULL, `isApiBasedReverseGeocodingEnabled` INTEGER NOT NULL, `isHeatmapEnabled` INTEGER NOT NULL)")
  }
}
