package com.zenberel.delivery.model.autoupdate.source

import app.MainApplication
import com.huawei.hms.jos.JosApps
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import update.HuaweiUpdateInfo

class HuaweiUpdateInfoSource : UpdateInfoSource<HuaweiUpdateInfo> {

    override fun queryUpdateInfo(): Single<HuaweiUpdateInfo> {
        // A new subject and callback per call; repeated subscriptions to the returned Single share
        // this one result.
        val subject = SingleSubject.create<HuaweiUpdateInfo>()
        val callback = HuaweiUpdateCallback(subject)

        val appUpdateClient = JosApps.getAppUpdateClient(MainApplication.context)

        return subject
            .doOnSubscribe {
                // The check starts on subscription, not when the Single is built.
                appUpdateClient.checkAppUpdate(MainApplication.context, callback)
            }
            .doFinally {
                appUpdateClient.releaseCallBack()
            }
    }
}
