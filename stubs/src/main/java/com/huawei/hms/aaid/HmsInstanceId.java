// Stand-in for HMS Push (HmsInstanceId): no token can be had, as HMS Core is not available on this device.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;

public class HmsInstanceId {

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException(new Status(ConnectionResult.SERVICE_MISSING, "HMS Core is not available"));
    }
}
