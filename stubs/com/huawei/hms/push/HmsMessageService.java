// Stand-in for Huawei HMS push's com.huawei.hms.push.HmsMessageService (not served): a plain Service that
// receives nothing by itself; onMessageReceived and onNewToken run only when something calls them.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
