/*
 * Exposes the client and server config resources and stores itself as the process-wide instance
 * when constructed. Each get method blocks until its resource emits a snapshot with a payload.
 * Each refresh method starts an update and discards its result. While the subscription made in
 * init is active, balancing instructions from server config snapshots are passed to the balancer.
 */
package ru.mibetec.model.appconfig

import balancer.BalancerProviderContract
import io.reactivex.Completable
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.base.utils.disposeQuietly
import ru.mibetec.model.appconfig.client.local.LocalAppConfig
import ru.mibetec.model.appconfig.server.local.AppServerConfig

class AppConfigProvider(
    private val appClientConfigNetworkResource: NetworkResource<LocalAppConfig>,
    private val appServerConfigNetworkResource: NetworkResource<AppServerConfig>,
    private val balancerProviderContract: BalancerProviderContract,
) : AppConfigSource {
    companion object {

        private var instance: AppConfigSource? = null

        @JvmStatic
        fun getInstance(): AppConfigSource {
            // Throws until a provider has been constructed; each later construction replaces the
            // stored instance.
            return instance ?: throw IllegalStateException(
                "Inject ${Companion::class.java.simpleName} " +
                        "at Application.onCreate()"
            )
        }
    }

    init {
        instance = this
        // Starts below any data version, so the first snapshot with balancing instructions is
        // forwarded. After that, only strictly newer versions are forwarded: versions 3, 3, 4 send
        // instructions twice.
        var previousDataVersion = -1
        getServerConfigResource()
            .snapshotObservable
            .subscribe { snapshot ->
                snapshot.payload?.balancing?.let { instructions ->
                    if (snapshot.state.dataVersion > previousDataVersion) {
                        previousDataVersion = snapshot.state.dataVersion
                        balancerProviderContract.updateInstructions(instructions)
                    }
                }
            }.disposeQuietly()
    }

    override fun refreshServerConfig(): Completable {
        return getServerConfigResource().update().ignoreElement()
    }

    override fun getServerConfig(): AppServerConfig {
        // Skips snapshots without a payload and blocks the calling thread until one arrives, which
        // can stall it indefinitely if none ever does.
        return getServerConfigResource().snapshotObservable.filter { it.payload != null }.blockingFirst().payload!!
    }

    override fun getServerConfigResource(): NetworkResource<AppServerConfig> {
        return appServerConfigNetworkResource
    }

    override fun getClientConfig(): LocalAppConfig {
        return getClientConfigResource().snapshotObservable.filter { it.payload != null }.blockingFirst().payload!!
    }

    override fun getClientConfigResource(): NetworkResource<LocalAppConfig> {
        return appClientConfigNetworkResource
    }

    override fun refreshClientConfig(): Completable {
        return getClientConfigResource().update().ignoreElement()
    }
}
