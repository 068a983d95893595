/*
 * Defines subsidy data access: a network-backed subsidy list, a read-write selection flag, and a
 * Completable call that submits the chosen active subsidies.
 */
package subsidies

import com.zenberel.delivery.model.subsidies.local.GovernmentSubsidy
import io.reactivex.Completable
import ru.mibetec.base.model.network_resource.NetworkResource

interface SubsidiesRepository {

    val subsidyList: NetworkResource<List<GovernmentSubsidy>>

    var isSubsidiesSelected: Boolean

    fun submitSubsidies(activeSubsidies: List<GovernmentSubsidy>): Completable

}
