/*
 * Creates a SubsidiesRepositoryImpl and gives it the SharedPreferences file named subsidies, where
 * the selection flag is stored.
 */
package subsidies

import android.content.Context
import api.ApiBuilder
import time.Clock
import ru.mibetec.base.model.database.DatabaseProvider

class SubsidiesRepositoryFactory {

    fun create(
        apiBuilder: ApiBuilder,
        database: DatabaseProvider,
        clock: Clock,
        context: Context,
    ): SubsidiesRepository {
        // Android returns the same preferences object for a given name, so every repository built
        // here reads and writes one shared flag.
        val preferences = context.getSharedPreferences("subsidies", Context.MODE_PRIVATE)
        return SubsidiesRepositoryImpl(
            apiBuilder = apiBuilder,
            database = database,
            clock = clock,
            preferences = preferences,
        )
    }

}
