// Stand-in for Huawei HMS push's com.huawei.hms.aaid.HmsInstanceId (no registry serves the HMS SDK):
// there is no HMS push service here, so getToken answers with no token (an empty string).
package com.huawei.hms.aaid;

import android.content.Context;

public class HmsInstanceId {
    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    /** No token: HMS delivers a token later through HmsMessageService.onNewToken, which never happens here. */
    public String getToken(String appId, String scope) {
        return "";
    }
}
