// Stand-in for the HMS update SDK (UpdateKey): the extras of the intent given to onUpdateInfo.
package com.huawei.updatesdk.service.otaupdate;

public interface UpdateKey {
    String STATUS = "status";
    String INFO = "updatesdk_update_info";
    String MUST_UPDATE = "compulsoryUpdateCancel";
    String FAIL_CODE = "failcause";
    String FAIL_REASON = "failreason";
}
