// Stand-in for Huawei HMS game/JOS SDK's com.huawei.hms.jos.AppUpdateClient (not served).
package com.huawei.hms.jos;

import android.content.Context;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public interface AppUpdateClient {
    void checkAppUpdate(Context context, CheckUpdateCallBack callback);

    void releaseCallBack();
}
