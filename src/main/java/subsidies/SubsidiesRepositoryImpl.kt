/*
 * Implements the subsidy repository on a subsidies API client, a GovernmentSubsidyDao table and
 * SharedPreferences. The list resource is built from the same API and database. Submitting sends
 * only the chosen ids. After the server call completes, every stored row's isActive flag is
 * rewritten, and then the list resource is notified so that observers reload. If the call fails,
 * the table stays unchanged. The selection flag goes straight to preferences.
 */
package subsidies

import android.content.SharedPreferences
import com.zenberel.delivery.model.subsidies.local.GovernmentSubsidy
import com.zenberel.delivery.model.subsidies.local.GovernmentSubsidyDao
import com.zenberel.delivery.model.subsidies.local.GovernmentSubsidyListNetworkResource
import api.ApiBuilder
import time.Clock
import ru.mibetec.base.model.database.DaoProvider
import ru.mibetec.base.model.network.ApiType
import subsidiesapi.SubmitSubsidiesRequest
import subsidiesapi.SubsidiesApi
import io.reactivex.Completable

class SubsidiesRepositoryImpl(
    apiBuilder: ApiBuilder,
    database: DaoProvider,
    clock: Clock,
    private val preferences: SharedPreferences,
) : SubsidiesRepository {

    private val subsidiesApi = apiBuilder.create(SubsidiesApi::class.java, ApiType.NEW_2_x)
    private val subsidyTable = database.getDao(GovernmentSubsidyDao::class.java)

    override val subsidyList = GovernmentSubsidyListNetworkResource(subsidiesApi, database, clock)

    override var isSubsidiesSelected: Boolean
        get() = preferences.getBoolean("subsidies_selected", false)
        set(value) {
            // Because apply updates the in-memory value at once, the getter returns the new value
            // right away, even though the disk write happens later.
            preferences.edit().putBoolean("subsidies_selected", value).apply()
        }

    override fun submitSubsidies(activeSubsidies: List<GovernmentSubsidy>): Completable {
        val activeIds = activeSubsidies.map { it.id }
        // ignoreElement drops the server response, so callers learn only whether the submission
        // succeeded or failed.
        return subsidiesApi
            .submitGovernmentSubsidies(SubmitSubsidiesRequest(activeIds))
            .ignoreElement()
            .doOnComplete { refreshSubsidies(this, activeIds) }
    }

    companion object {

        /**
         * Updates [GovernmentSubsidy.isActive] in the database according to the [activeIds] list
         */
        private fun refreshSubsidies(repository: SubsidiesRepositoryImpl, activeIds: List<Long>) {
            // Each stored row is rewritten: ids in activeIds become active and all others
            // inactive. For example, ids [1, 3] over rows 1, 2 and 3 give true, false and true.
            repository.subsidyTable.replaceAll(
            repository.subsidyTable.getAll().map { subsidy ->
                subsidy.copy(isActive = activeIds.contains(subsidy.id))
            })
            repository.subsidyList.notifyDataChanged()
        }

    }

}
