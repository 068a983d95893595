/*
 * Replaces AppServerConfig once more by drop and create. It keeps the Migration27 columns and
 * appends four nullable INTEGER columns: taxiModeActivityRatingChangeOrderAccept,
 * taxiModeActivityRatingChangeOrderReject, taxiModeActivityRatingChangeOrderWithdraw and
 * taxiModeActivityRatingChangeOrderComplete. As in the earlier config migrations, all stored rows
 * are lost.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * A singleton function object applied to the database being upgraded.
 */
object Migration28 : (SupportSQLiteDatabase) -> Unit {
  override fun invoke(migration: SupportSQLiteDatabase) {
    // The existing table is dropped so that the CREATE below is never skipped by IF NOT EXISTS.
    migration.execSQL("DROP TABLE IF EXISTS AppServerConfig")
    // The four taxiMode columns have no NOT NULL, so any code reading this table must handle null
    // in each of them.
    migration.execSQL("CREATE TABLE IF NOT EXISTS `AppServerConfig` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appMinVersion` INTEGER NOT NULL, `verificationSmsResendInterval` INTEGER NOT NULL, `dispatchSmsCodeResendInterval` INTEGER NOT NULL, `timeToShowLatePointTimerMinutes` INTEGER NOT NULL, `timeToShowOrderAbandonCriticalMinutes` INTEGER NOT NULL, `timeToShowOrderAbandonWarningMinutes` INTEGER NOT NULL, `feeFreeWithdrawLimit` TEXT, `maxCheckinDistanceMeters` INTEGER NOT NULL, `isAllowedToChangeWaitingTime` INTEGER NOT NULL, `isReferralProgramEnabled` INTEGER NOT NULL, `promoFirstOrderReward` INTEGER NOT NULL, `promoFifthOrderReward` INTEGER NOT NULL, `promoRegistrationReward` INTEGER NOT NULL, `availableOrdersRefreshIntervalMilliseconds` INTEGER NOT NULL, `isArchiveLoggingEnabled` INTEGER NOT NULL, `codPaymentLinkSmsResendIntervalSeconds` INTEGER NOT NULL, `isNeedAskDocsSelfEmploymentInRegistration` INTEGER NOT NULL, `orderBatchesListVisibilityMode` TEXT, `maxDistanceFromPointForPaidWaitingMeters` INTEGER, `backpackPublicOfferUrl` TEXT, `isOrderFiltersLogicEnabled` INTEGER NOT NULL, `isApiBasedDirectGeocodingEnabled` INTEGER NOT NULL, `isApiBasedReverseGeocodingEnabled` INTEGER NOT NULL, `isHeatmapEnabled` INTEGER NOT NULL, `taxiModeActivityRatingChangeOrderAccept` INTEGER, `taxiModeActivityRatingChangeOrderReject` INTEGER, `taxiModeActivityRatingChangeOrderWithdraw` INTEGER, `taxiModeActivityRatingChangeOrderComplete` INTEGER)")
  }
}
