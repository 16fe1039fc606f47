// Stand-in for the HMS update SDK (ApkUpgradeInfo): the newer version an update check found.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

/**
 * Keeps only the package, version and version code; the SDK's own class has more fields.
 */
public class ApkUpgradeInfo implements Serializable {

    private String package_;
    private String version_;
    private int versionCode_;

    public String getPackage_() {
        return package_;
    }

    public void setPackage_(String package_) {
        this.package_ = package_;
    }

    public String getVersion_() {
        return version_;
    }

    public void setVersion_(String version_) {
        this.version_ = version_;
    }

    public int getVersionCode_() {
        return versionCode_;
    }

    public void setVersionCode_(int versionCode_) {
        this.versionCode_ = versionCode_;
    }
}
