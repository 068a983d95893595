/*
 * Builds the courier activity feature from its dependencies. One CourierActivityApi client is
 * created and shared by CourierActivityProvider and by the config network resource, which is
 * backed by the shared DatabaseProvider. Location fixes go to a separate Room database.
 * createCourierActivityProvider reads the DAO from the UserLocationDatabase it receives, so
 * createUserLocationDatabase has to run first to supply it.
 */
package ru.mibetec.model.courieractivity

import android.content.Context
import androidx.room.Room
import time.Clock
import courierapi.CourierActivityApi
import api.ApiBuilder
import ru.mibetec.base.model.database.DatabaseProvider
import ru.mibetec.base.utils.AuthorizationStateProvider
import ru.mibetec.base.utils.Checkable as ForegroundStateProvider
import ru.mibetec.model.courieractivity.local.CourierActivityConfigNetworkResource
import ru.mibetec.model.courieractivity.local.UserLocationDatabase

internal class CourierActivityModule {

    fun createCourierActivityProvider(
        authorizationStateProvider: AuthorizationStateProvider,
        builder: ApiBuilder,
        clock: Clock,
        context: Context,
        database: DatabaseProvider,
        foregroundStateProvider: ForegroundStateProvider,
        userLocationDatabase: UserLocationDatabase
    ): CourierActivityProvider {
        // Created once so that the provider and the config resource use the same client instance.
        val courierActivityApi = builder.create(CourierActivityApi::class, "CourierActivityApi")
        return CourierActivityProvider(
            courierActivityApi,
            authorizationStateProvider,
            clock,
            CourierActivityConfigNetworkResource(courierActivityApi, database, clock),
            userLocationDatabase.userLocationDao,
            foregroundStateProvider,
            context
        )
    }

    fun createUserLocationDatabase(context: Context): UserLocationDatabase {
        // applicationContext keeps the database from holding on to an Activity. On a version
        // change with no migration, destructive fallback drops the tables and recreates them, so
        // any stored locations are lost.
        return Room.databaseBuilder(context.applicationContext, UserLocationDatabase::class.java, "mibetec_database")
            .fallbackToDestructiveMigration()
            .build()
    }

}
