/*
 * Sends manual order assignment and arrival-at-start-point requests, then calls the contract
 * provider's update once a request completes. Each Completable becomes a Single that emits
 * Success. Errors first go to the result type's fromThrowable, and only unmatched errors are
 * raised again, wrapped in a specific exception. Arrival waits for a current location and sends
 * its latitude and longitude.
 */
package com.zenberel.delivery.model.contract.manualassign

import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.contract.manualassign.local.exceptions.AddOrderToContractException
import com.zenberel.delivery.model.contract.manualassign.local.exceptions.SetArrivedAtStartPointException
import com.zenberel.delivery.model.contract.model.entity.DetailedContract
import io.reactivex.Single
import remote.ArriveToStartPointRequest
import remote.AssignOrderRequest
import remote.ManualAssignApi
import results.AddOrderToContractResult as AddOrderResult
import results.SetArrivedAtStartPointResult as SetArrivedResult
import ru.mibetec.model.location.LocationTrackingProvider

class ManualAssignProvider(
    private val api: ManualAssignApi,
    private val locationTrackingProvider: LocationTrackingProvider,
    private val repository: ContractProvider
) : ManualAssignRepository {

    /** — Get Details — */
    override fun getContract(): DetailedContract {
        // Throws NullPointerException when the provider holds no detailed contract, so a contract
        // must be loaded first.
        return repository.getDetailedContract()!!
    }

    /** — Add Order — */
    override fun addOrderToContract(id: Long): Single<AddOrderResult> {
        // A completed call becomes AddOrderResult.Success; any error from the request or
        // the doOnComplete step goes to onAddError.
        return api.assignOrderManually(AssignOrderRequest(id))
            .doOnComplete { clearContractCache() }
            .toSingleDefault<AddOrderResult>(AddOrderResult.Success)
            .onErrorResumeNext(::onAddError)
    }

    /** — Set Arrived — */
    override fun setArrivedAtStartPoint(): Single<SetArrivedResult> {
        // No request is sent until a location arrives, and a location failure also ends in
        // onSetError.
        return locationTrackingProvider.acquireCurrentLocation()
            .map { ArriveToStartPointRequest(it.latitude, it.longitude) }
            .flatMapCompletable(api::arriveToStartPoint)
            .doOnComplete { clearContractCache() }
            .toSingleDefault<SetArrivedResult>(SetArrivedResult.Success)
            .onErrorResumeNext(::onSetError)
    }

    /**
     * Called only after a successful request, through doOnComplete.
     */
    private fun clearContractCache() {
        repository.updateWithoutNotification()
    }

    private fun onAddError(throwable: Throwable): Single<AddOrderResult> {
        // A non-null mapped result is emitted as a normal value, so known failures reach
        // subscribers as results rather than errors.
        return AddOrderResult.fromThrowable(throwable)?.let { Single.just(it) }
            ?: Single.error(AddOrderToContractException(throwable))
    }

    private fun onSetError(throwable: Throwable): Single<SetArrivedResult> {
        return SetArrivedResult.fromThrowable(throwable)?.let { Single.just(it) }
            ?: Single.error(SetArrivedAtStartPointException(throwable))
    }
}
