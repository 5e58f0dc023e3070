/*
 * Holds the update details returned by the update check: platform, minimum SDK, description,
 * download address, package, version name and code, revision, flags, time, size and permissions.
 * Each String getter passes its field through StringTool.getNoNullString. Numeric and boolean
 * getters return fields as stored, so values never set read as 0 or false.
 */
package com.jalrirex.model;

import com.google.gson.annotations.SerializedName;
import com.ocean.util.StringTool;

import java.io.Serializable;
import java.util.List;

/**
 * 实体类, 更新信息
 */

public class UpdateEntity implements Serializable {

    private String system;      // 平台
    private int minSdkVersion;  // 最小sdk版本号
    private String description; // 描述信息
    private String download_url;// App的下载地址
    /**
     * SerializedName is Gson's annotation for the JSON key "package", which cannot be a Java field
     * name because it is a keyword.
     */
    @SerializedName("package")
    private String packageX;    // APP的包名
    private String version;     // 版本名
    private boolean is_force_update;    // 是否强制更新
    private int version_code;   // 版本号
    private boolean is_update;  // 是否需要更新
    /**
     * Stored as a plain int; nothing here converts it or says what unit it uses.
     */
    private int update_time;    // 更新时间
    private int size;           // 安装包大小
    private int revision_code;  // 修订号
    /**
     * Stays null when never set, since getPermissions returns the field with no default.
     */
    private List<String> permissions;   // 权限

    public String getPackageX() {
        return StringTool.getNoNullString(packageX);
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public String getVersion() {
        return StringTool.getNoNullString(version);
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public int getRevision_code() {
        return revision_code;
    }

    public void setRevision_code(int revision_code) {
        this.revision_code = revision_code;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getSystem() {
        return StringTool.getNoNullString(system);
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public int getMinSdkVersion() {
        return minSdkVersion;
    }

    public void setMinSdkVersion(int minSdkVersion) {
        this.minSdkVersion = minSdkVersion;
    }

    public String getDescription() {
        return StringTool.getNoNullString(description);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDownload_url() {
        return StringTool.getNoNullString(download_url);
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public boolean isIs_force_update() {
        return is_force_update;
    }

    public void setIs_force_update(boolean is_force_update) {
        this.is_force_update = is_force_update;
    }

    public boolean isIs_update() {
        return is_update;
    }

    public void setIs_update(boolean is_update) {
        this.is_update = is_update;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this entity.
     */
    public List<String> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }
}
