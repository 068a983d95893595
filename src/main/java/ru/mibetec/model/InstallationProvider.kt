/*
 * Contract for checking installation and for getting a store page link for a chosen app store.
 */
package ru.mibetec.model

import android.net.Uri

interface InstallationProvider {
    enum class Store {
        GOOGLE_PLAY,
        HUAWEI_APP_GALLERY
    }

    fun isInstalled(): Boolean
    fun getStoreUri(store: Store): Uri
}
