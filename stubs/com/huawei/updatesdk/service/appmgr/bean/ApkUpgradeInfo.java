// Stand-in for Huawei update SDK's com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo (not served):
// the serializable update description that the update callback receives.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
    private String package_;
    private int versionCode_;
    private String version_;

    public String getPackage_() {
        return package_;
    }

    public int getVersionCode_() {
        return versionCode_;
    }

    public String getVersion_() {
        return version_;
    }
}
