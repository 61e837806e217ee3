/*
 * Holds a version-check result: an update flag where "1" means a new version exists, the version
 * number, release notes and the package's download address.
 */
package com.meltetro.entity;

import java.io.Serializable;

/**
 * 版本更新
 */
public class UpdateVersion implements Serializable {
    private String isUpdate;//"1" 有新版本
    private String version;//版本号
    private String memo;//更新说明
    private String url;//安装包地址

    public String getIsUpdate() {
        return isUpdate;
    }

    public String getVersion() {
        return version;
    }

    public String getMemo() {
        return memo;
    }

    public String getUrl() {
        return url;
    }
}
