// Stand-in for Huawei HMS core's com.huawei.hms.api.ConnectionResult (not served): the result codes used.
package com.huawei.hms.api;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
