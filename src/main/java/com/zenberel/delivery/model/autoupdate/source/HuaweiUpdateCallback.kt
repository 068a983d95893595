/*
 * Converts the update SDK's check callback into one terminal event on a SingleSubject owned by the
 * caller. Only onUpdateInfo completes the subject: it emits success when the intent carries an
 * ApkUpgradeInfo and an error otherwise. The store error callbacks ignore their codes, so after a
 * store error the subject finishes only if onUpdateInfo is also called.
 */
package com.zenberel.delivery.model.autoupdate.source

import android.content.Intent
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack
import io.reactivex.subjects.SingleSubject
import ru.mibetec.base.logging.Log
import update.HuaweiUpdateInfo

class HuaweiUpdateCallback(private val subject: SingleSubject<HuaweiUpdateInfo>) :
    CheckUpdateCallBack {

    override fun onMarketInstallInfo(intent: Intent?) {
        // Do nothing
    }

    override fun onMarketStoreError(i: Int) {
        // Do nothing
    }

    override fun onUpdateStoreError(i: Int) {
        // Do nothing
    }

    override fun onUpdateInfo(intent: Intent?) {
        // A null intent returns without signalling, which leaves the subject pending.
        intent ?: return

        // Status, failure cause, failure reason, exit flag and button status are only logged. The
        // -1 and false defaults show up when an extra is missing.
        val status = intent.getIntExtra("status", -1)
        val rtnCode = intent.getIntExtra("failcause", -1)
        val rtnMessage = intent.getStringExtra("failreason")

        val isExit = intent.getBooleanExtra("compulsoryUpdateCancel", false)
        val buttonStatus = intent.getIntExtra("buttonstatus", -1)
        val aney = intent.getSerializableExtra("updatesdk_update_info")

        Log.logDebugWithTag(
            AUTOUPDATE_TAG_HUAWEI,
            "App update info: status = $status; return code = $rtnCode; reason = $rtnMessage; " +
                "isExit = $isExit; buttonStatus = $buttonStatus; info = $aney"
        )

        // Only the serializable payload decides the result. A null or differently typed payload
        // fails the subject. A SingleSubject ignores any terminal event after its first, so
        // repeated callbacks cannot replace the result.
        if (aney is ApkUpgradeInfo) {
            subject.onSuccess(HuaweiUpdateInfo(aney))
        } else {
            Log.logVerboseWithTag(AUTOUPDATE_TAG_HUAWEI, "Cannot load update info")
            subject.onError(Exception("Update is not available"))
        }
    }

    private companion object {
        private const val AUTOUPDATE_TAG_HUAWEI = "AutoupdateHuawei"
    }
}
