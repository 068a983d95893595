// Stand-in for Huawei HMS JOS SDK's com.huawei.hms.jos.JosApps (not served): its update client reports
// "no update" (status 3, no ApkUpgradeInfo), as AppGallery does when the installed version is the newest.
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class JosApps {
    private JosApps() {
    }

    public static AppUpdateClient getAppUpdateClient(Context context) {
        return new AppUpdateClient() {
            private CheckUpdateCallBack callback;

            @Override
            public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
                callback = callBack;
                Intent result = new Intent();
                result.putExtra("status", 3);
                callBack.onUpdateInfo(result);
            }

            @Override
            public void releaseCallBack() {
                callback = null;
            }
        };
    }
}
