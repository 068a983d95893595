package ru.mibetec.model.appconfig;

import io.reactivex.Completable;
import ru.mibetec.base.model.network_resource.NetworkResource;
import ru.mibetec.model.appconfig.client.local.LocalAppConfig;
import ru.mibetec.model.appconfig.server.local.AppServerConfig;

/**
 * A Java interface so that Kotlin callers may use both getServerConfig() and the property form serverConfig (and
 * the same for the other getters), as the code does.
 */
public interface AppConfigSource {

    LocalAppConfig getClientConfig();

    NetworkResource<LocalAppConfig> getClientConfigResource();

    /**
     * Triggers a fresh fetch and discards the fetched value.
     */
    Completable refreshClientConfig();

    /**
     * Blocks until the first server config is there (AppConfigProvider), so it is never null.
     */
    AppServerConfig getServerConfig();

    NetworkResource<AppServerConfig> getServerConfigResource();

    Completable refreshServerConfig();
}
