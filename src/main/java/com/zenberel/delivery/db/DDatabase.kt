/*
 * Opens the server-data database and exposes its DAOs, both as Room getters and through wrapper.
 * getInstance is synchronized on the companion and keys a HashMap by the pair of application
 * context and file name. Any Context of the same application with the same name therefore gets the
 * same object, and a different name opens a separate file. The builder adds
 * dataDatabaseMigrations, allows a destructive rebuild and permits queries on the main thread.
 */
package com.zenberel.delivery.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.zenberel.delivery.model.balance.local.BalanceDao
import com.zenberel.delivery.model.banks.local.BankDao
import com.zenberel.delivery.model.contract.ContractDao
import com.zenberel.delivery.model.help.local.HelpDao
import com.zenberel.delivery.model.messages.topic.message.local.MessageTopicDao
import com.zenberel.delivery.model.messages.topic.report.local.ReportTopicDao
import com.zenberel.delivery.model.subsidies.local.GovernmentSubsidyDao
import networkresource.NetworkResourceStateDao
import notifications.ScreenNotificationStore
import ru.mibetec.base.model.database.DatabaseProvider
import ru.mibetec.base.model.database.RoomDaoProvider
import ru.mibetec.base.translations.local.TranslationDao
import ru.mibetec.model.appconfig.client.local.AppClientConfigDao
import ru.mibetec.model.appconfig.server.local.AppServerConfigDao
import ru.mibetec.model.courieractivity.local.CourierActivityConfigDao
import ru.mibetec.model.region.local.RegionDao
import ru.mibetec.model.vehicle.local.VehicleTypeDao
import serverlocale.ServerLocaleDao
import waitingpage.converter.WaitingPageContentFactory

/**
 * Data loaded from the server for one country and language: configs, regions, contracts, help,
 * translations. DDatabase_Impl holds the schema of version 86; a file that no migration path
 * brings there is rebuilt empty, as the data is loaded again.
 */
abstract class DDatabase : RoomDatabase() {
    /**
     * Room supplies the body of each abstract getter. The getter names do not always match the
     * types they return: balanceTransactionDao returns BalanceDao and waitingPageDao returns
     * WaitingPageContentFactory.
     */
    abstract fun appClientConfigDao(): AppClientConfigDao
    abstract fun appServerConfigDao(): AppServerConfigDao
    abstract fun balanceTransactionDao(): BalanceDao
    abstract fun getBankDao(): BankDao
    abstract fun contractDao(): ContractDao
    abstract fun courierActivityConfigDao(): CourierActivityConfigDao
    abstract fun governmentSubsidyDao(): GovernmentSubsidyDao
    abstract fun helpInstructionsDao(): HelpDao
    abstract fun regionDao(): RegionDao
    abstract fun screenNotificationDao(): ScreenNotificationStore
    abstract fun serverLocaleDao(): ServerLocaleDao
    abstract fun networkResourceStateDao(): NetworkResourceStateDao
    abstract fun messageTopicDao(): MessageTopicDao
    abstract fun reportTopicDao(): ReportTopicDao
    abstract fun translationDao(): TranslationDao
    abstract fun vehicleDao(): VehicleTypeDao
    abstract fun waitingPageDao(): WaitingPageContentFactory

    /** Hands the DAOs out by type to the providers. */
    val wrapper: DatabaseProvider = object : RoomDaoProvider(this), DatabaseProvider {}

    companion object {
        /**
         * Keys are built from applicationContext, never from the caller's Context, so an Activity
         * passed in is not kept here. Entries are never removed and no database is closed in this
         * class, so each one stays in the map for the life of the process.
         */
        private val instances = HashMap<Pair<Context, String>, DDatabase>()

        /** One open database per file name (of the running application). */
        @Synchronized
        fun getInstance(context: Context, dbName: String): DDatabase {
            // getOrPut runs the builder only when the key is absent. Because the method is
            // @Synchronized, two threads asking for the same name at the same moment still build a
            // single database.
            return instances.getOrPut(context.applicationContext to dbName) {
                Room.databaseBuilder(context.applicationContext, DDatabase::class.java, dbName)
                    .addMigrations(*dataDatabaseMigrations.toTypedArray())
                    .fallbackToDestructiveMigration(true)
                    .allowMainThreadQueries()
                    .build()
            }
        }
    }
}
