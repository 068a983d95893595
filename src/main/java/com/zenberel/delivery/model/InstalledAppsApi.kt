package com.zenberel.delivery.model

/**
 * Built with the tag "SetInstalledAppsApi" and handed to CompetitorsProvider; no call of it is in
 * the code, so it declares no endpoint.
 */
interface InstalledAppsApi
