package update

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo
import updateinfo.UpdateInfo

/**
 * Update information from Huawei AppGallery. AppGallery does not say how long the version has been
 * out, so the minimum-days rule never holds it back.
 */
class HuaweiUpdateInfo(val apkUpgradeInfo: ApkUpgradeInfo) : UpdateInfo {
    override val versionCode: Int?
        get() = apkUpgradeInfo.versionCode_

    override val daysPassed: Int
        get() = Int.MAX_VALUE
}
