/*
 * Builds the HelpDataSource by creating HelpApi through the given ApiBuilder, with the NEW_2_x api
 * type and the name HelpInstructionsApi, then passing the database and clock unchanged.
 */
package com.zenberel.delivery.model.help

import api.ApiBuilder
import remote.HelpApi
import ru.mibetec.base.model.database.DatabaseProvider
import ru.mibetec.base.model.network.ApiType
import time.Clock

class HelpProviderFactory {

    fun createHelpProvider(
        apiBuilder: ApiBuilder,
        database: DatabaseProvider,
        clock: Clock
    ): HelpDataSource =
        HelpProvider(
            apiBuilder.createApi(
                HelpApi::class.java,
                apiType = ApiType.NEW_2_x,
                name = "HelpInstructionsApi"
            ),
            database,
            clock
        )
}
