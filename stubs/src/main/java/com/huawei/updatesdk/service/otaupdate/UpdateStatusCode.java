// Stand-in for the HMS update SDK (UpdateStatusCode): the values of UpdateKey.STATUS.
package com.huawei.updatesdk.service.otaupdate;

public interface UpdateStatusCode {
    int PARAMER_ERROR = 1;
    int CONNECT_ERROR = 2;
    int NO_UPGRADE_INFO = 3;
    int CANCEL = 4;
    int INSTALL_FAILED = 5;
    int CHECK_FAILED = 6;
    int HAS_UPGRADE_INFO = 7;
    int MARKET_FORBID = 8;
    int IN_MARKET_UPDATING = 9;
}
