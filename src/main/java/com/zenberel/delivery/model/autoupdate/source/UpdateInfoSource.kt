/*
 * Defines the common contract that the store-specific sources implement to report update info as a
 * Single.
 */
package com.zenberel.delivery.model.autoupdate.source

import io.reactivex.Single
import updateinfo.UpdateInfo

interface UpdateInfoSource<T : UpdateInfo> {
    fun queryUpdateInfo(): Single<T>
}
