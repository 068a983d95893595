// Stand-in for Huawei HMS push's com.huawei.hms.push.RemoteMessage (not served): a push message whose data
// is the string entries of its Bundle.
package com.huawei.hms.push;

import android.os.Bundle;
import java.util.LinkedHashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Map<String, String> getDataOfMap() {
        Map<String, String> data = new LinkedHashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            data.put(key, String.valueOf(value));
        }
        return data;
    }
}
