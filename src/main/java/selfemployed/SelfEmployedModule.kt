/*
 * Builds the self-employment repository. It creates the API client, opens private preferences, and
 * passes both, along with the courier and subsidy sources, to SelfEmployedRepositoryImpl.
 */
package selfemployed

import android.content.Context
import api.ApiBuilder
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.model.courier.CourierProvider
import selfemployedapi.SelfEmployedApi
import subsidies.SubsidiesRepository

class SelfEmployedModule {

    fun createRepository(
        builder: ApiBuilder,
        context: Context,
        courierProvider: CourierProvider,
        governmentSubsidyProvider: SubsidiesRepository
    ): SelfEmployedRepository {
        val api = builder.createApi(SelfEmployedApi::class.java, ApiType.NEW_2_x)
        // Every local registration flag is stored under this file name, so renaming it loses saved
        // answers.
        val preferences = context.getSharedPreferences("self_employed", Context.MODE_PRIVATE)
        return SelfEmployedRepositoryImpl(
            api,
            courierProvider,
            governmentSubsidyProvider,
            preferences
        )
    }
}
