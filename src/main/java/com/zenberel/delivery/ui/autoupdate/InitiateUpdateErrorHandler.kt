/*
 * Error fallback for an update chain: it ignores the error and returns a Completable that opens
 * this app's store page once subscribed.
 */
package com.zenberel.delivery.ui.autoupdate

import android.app.Activity
import io.reactivex.Completable
import io.reactivex.CompletableSource
import ru.mibetec.base.utils.AppStoreUtils

internal class InitiateUpdateErrorHandler(
    private val context: Activity
) : (Throwable) -> CompletableSource {

    override fun invoke(it: Throwable): CompletableSource {
        return Completable.fromAction {
            val packageName = context.packageName
            AppStoreUtils.openStorePage(context, packageName)
        }
    }
}
