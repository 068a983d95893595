/*
 * Keeps the courier's active contract in memory and in a local DAO cache, and pushes each reload
 * result as a ContractState to subscribers of contractUpdates. A courier update records the
 * contract statistics for milestone analytics and, when the courier is logged in, starts a reload;
 * a regained connection also reloads while someone is subscribed. Each reload tries the API first
 * and stores what it gets, falls back to the cache on failure, and clears the cache and yields
 * Idle when there is no active contract. The outcome is written to cachedContractResult, whose
 * changes between Idle and Loaded trigger a courier refresh.
 */
package com.zenberel.delivery.model.contract

import com.zenberel.delivery.model.contract.model.entity.ContractEntity
import com.zenberel.delivery.model.contract.model.entity.DetailedContract
import com.zenberel.delivery.model.contract.model.entity.toDetailedContract
import contract.ContractRepository
import contracts.ContractId
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import ru.mibetec.base.logging.Log
import ru.mibetec.base.utils.InternetConnection
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.FifthContractEvent
import ru.mibetec.model.analytics.events.FirstContractEvent
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.Courier
import ru.mibetec.model.courier.local.models.ContractsStatistics
import kotlin.properties.Delegates

class ContractProvider(
    private val api: ContractApi,
    private val dao: ContractDao,
    private val courierProvider: CourierProvider,
) : ContractRepository {

    /**
     * A PublishSubject delivers only to current subscribers, so results emitted before anyone
     * subscribes are lost to callers and survive only in cachedContractResult.
     */
    private val contractUpdates = PublishSubject.create<ContractState>()
    /**
     * Holds the courier subscription and fire-and-forget reloads; after release() disposes it, any
     * disposable added later is disposed at once.
     */
    private val disposables = CompositeDisposable()

    /**
     * Courier refresh fires only when the result switches between Loaded and Idle. Loaded to
     * Loaded never refreshes. Because the start value is Idle, the first Loaded result refreshes
     * the courier.
     */
    private var cachedContractResult: ContractState by Delegates.observable<ContractState>(ContractState.Idle) { _, oldValue, newValue ->
        // Refresh courier when there are no contracts
        if (oldValue is ContractState.Loaded && newValue is ContractState.Idle) {
            courierProvider.refreshCourier()
            return@observable
        }

        // Refresh courier when we have at least one contract
        if (newValue is ContractState.Loaded && oldValue is ContractState.Idle) {
            courierProvider.refreshCourier()
            return@observable
        }
    }

    /**
     * Events fire only on a step of exactly one, 0 to 1 or 4 to 5. A jump from 0 to 2 logs
     * nothing, and neither does the first value after null, because the old count is then null.
     */
    private var lastKnownContractsStatistics: ContractsStatistics? by Delegates.observable<ContractsStatistics?>(
        null
    ) { _, oldValue, newValue ->
        // First Contract Milestone
        if (oldValue?.completedContractsCount == 0 && newValue?.completedContractsCount == 1) {
            Analytics.logEvent(FirstContractEvent)
        }

        // Fifth Contract Milestone
        if (oldValue?.completedContractsCount == 4 && newValue?.completedContractsCount == 5) {
            Analytics.logEvent(FifthContractEvent)
        }
    }

    /**
     * Runs at construction, so a courier emission can start a reload before anyone subscribes to
     * contractUpdates.
     */
    init {
        courierProvider.observeCourier().subscribe {
            handleCourierUpdate(it.value)
        }.let { disposables.add(it) }
    }

    /**
     * Подписка на contractUpdates; пока она активна, при появлении сети контракт обновляется
     */
    fun subscribeForContractUpdates(): Observable<ContractState> {
        // Each call builds its own listener, so every returned stream adds and removes only its
        // own listener.
        val connectionListener = InternetConnection.ConnectionListener(::handleConnectionChange)
        return contractUpdates
            .doOnSubscribe {
                InternetConnection.addConnectionListener(connectionListener)
            }
            .doOnDispose {
                InternetConnection.removeConnectionListener(connectionListener)
            }
    }

    /**
     * Stays false until the first reload finishes with Loaded.
     */
    fun isLoaded() = cachedContractResult is ContractState.Loaded

    /**
     * Returns null while the state is Idle.
     */
    fun getDetailedContract() = (cachedContractResult as? ContractState.Loaded)?.contract

    /**
     * Goes straight to the API and touches neither the cache nor cachedContractResult. A missing
     * contract or timeslot makes the !! inside map throw, so the Single fails.
     */
    fun getContractById(id: ContractId): Single<DetailedContract> {
        return api.getContractById(id.value)
            .map { contractTimeslot ->
                val contractEntity = ContractEntity.create(
                    contract = contractTimeslot.contract!!,
                    timeslotShort = contractTimeslot.timeslot!!,
                    extras = contractTimeslot.extras
                )
                return@map contractEntity.toDetailedContract()
            }
    }

    /**
     * Does not change the cached state; a later update() or reload is what brings the Idle result.
     */
    fun abandonContract(id: ContractId): Completable {
        return api.abandon(AbandonContractRequest(id.value))
    }

    /**
     * Обновить контракт и нотифицировать об этом через contractUpdates
     * При ошибке не закрывает поток. Важно осознавать этот факт снаружи.
     */
    fun update(): Completable {
        // Errors other than NoSuchElementException reach the caller as a failed Completable, while
        // the subject itself never receives onError.
        return updateContractInternal()
            .doOnSuccess { contractUpdates.onNext(it) }
            .ignoreElement()
    }

    /**
     * The result is pushed to contractUpdates just as update() does; failures are only logged.
     */
    fun updateWithoutNotification() {
        updateContractInternal()
            .subscribe({ contractUpdates.onNext(it) }, { Log.logErrorWithTag("ContractRepository", "unknown error during contract update", it) })
            .let { disposables.add(it) }
    }

    override fun release() {
        disposables.dispose()
    }

    private fun handleCourierUpdate(data: Courier?) {
        // A null courier leaves the statistics unchanged and starts no reload.
        if (data == null) return

        // Set before the login check, so milestones are tracked even when no reload follows.
        lastKnownContractsStatistics = data.contractsStatistics

        if (courierProvider.isLoggedIn()) {
            updateWithoutNotification()
        }
    }

    private fun handleConnectionChange(isConnected: Boolean) {
        if (isConnected) {
            updateWithoutNotification()
        }
    }

    /**
     * Обновляет источник данных
     * При ошибке загружает локальные данные
     */
    private fun loadFromPreferableSource(): Single<ContractEntity> {
        // NoSuchElementException means there is no active contract. The local cache is cleared and
        // the error is re-raised so the caller yields Idle. Any other error falls back to the
        // cached contract.
        return loadRemoteSource()
            .onErrorResumeNext { error ->
                if (error is NoSuchElementException) {
                    // Контрактов нет, надо очистить локальный кэш
                    Completable.fromAction { dao.clear() }
                        .subscribeOn(Schedulers.io())
                        .andThen(Single.error(NoSuchElementException()))
                } else {
                    // Если не удается загрузить, пытаемся читать из локального кэша
                    readLocalContract()
                }
            }
    }

    /**
     * Only the first row is used. An empty table throws NoSuchElementException, which
     * updateContractInternal turns into Idle, so a remote failure with an empty cache ends as
     * Idle.
     */
    private fun readLocalContract(): Single<ContractEntity> {
        return dao.getAll()
            .subscribeOn(Schedulers.io())
            .map { list ->
                val localContract = list.firstOrNull()?.entity ?: throw NoSuchElementException()
                localContract.also { contract ->
                    contract.applyItemInfo(list[0].entityInfo)
                    contract.applyItemMeta(list[0].entityMetadata)
                }
            }
    }

    private fun loadRemoteSource(): Single<ContractEntity> {
        // A response that lacks either the contract or the timeslot is treated as having no active
        // contract.
        return api.getActiveContract()
            .map { contractTimeslotShort ->
                if (contractTimeslotShort.contract == null || contractTimeslotShort.timeslot == null) {
                    throw NoSuchElementException()
                }
                ContractEntity.create(
                    contract = contractTimeslotShort.contract!!,
                    timeslotShort = contractTimeslotShort.timeslot!!,
                    extras = contractTimeslotShort.extras
                )
            }
            .doOnSuccess { contractEntity ->
                dao.clear()
                // The cache is cleared before saving, so at most one contract remains, matching
                // readLocalContract reading only the first row. If saving throws, the Single fails
                // and loadFromPreferableSource falls back to the cache.
                saveContractEntity(contractEntity)
            }
            .doOnError { Log.logError("Cannot parse contract", it) }
    }

    /**
     * Details and periods are tagged with contractEntity.id before they are written.
     */
    private fun saveContractEntity(contractEntity: ContractEntity) {
        dao.insert(contractEntity)
        contractEntity.details.forEach { detailsEntity ->
            detailsEntity.contractId = contractEntity.id.toInt()
            dao.insertDetails(detailsEntity)
        }

        contractEntity.periods.forEach { periodsEntity ->
            periodsEntity.contractId = contractEntity.id.toInt()
            dao.update(periodsEntity)
        }
    }

    /**
     * observeOnUi comes before map, so toDetailedContract, the write to cachedContractResult and
     * any courier refresh it triggers run on the UI thread. Example: the API fails with a network
     * error and the cache holds one row, giving Loaded from the cache; the API reports no
     * contract, so the cache is cleared and the result is Idle.
     */
    private fun updateContractInternal(): Single<ContractState> {
        return loadFromPreferableSource()
            .observeOnUi()
            .map<ContractState> {
                ContractState.Loaded(it.toDetailedContract())
            }
            .onErrorReturn { error ->
                if (error is NoSuchElementException) ContractState.Idle else throw error
            }
            .doOnSuccess { result -> cachedContractResult = result }
    }
}
