/*
 * Queries the Huawei update service through a fresh subject and callback pair per call. The check
 * begins when the returned Single is subscribed. The client's callback is released once the Single
 * completes, fails or is disposed.
 */
package com.zenberel.delivery.model.autoupdate.source

import application.BaseApplication
import com.huawei.hms.jos.JosApps
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import update.HuaweiUpdateInfo

class HuaweiUpdateInfoSource : UpdateInfoSource<HuaweiUpdateInfo> {

    override fun queryUpdateInfo(): Single<HuaweiUpdateInfo> {
        val subject = SingleSubject.create<HuaweiUpdateInfo>()
        val callback = HuaweiUpdateCallback(subject)

        val appUpdateClient = JosApps.getAppUpdateClient(BaseApplication.baseInstance)

        return subject
            .doOnSubscribe {
                // The request is started in doOnSubscribe, so the callback can only reach a
                // subject that already has a subscriber.
                appUpdateClient.checkAppUpdate(BaseApplication.baseInstance, callback)
            }
            .doFinally {
                // The release runs on every termination path, including disposal before any result
                // arrives.
                appUpdateClient.releaseCallBack()
            }
    }
}
