/*
 * Holds one app-update record as plain data: a version name and integer code, a download link,
 * description text, a section title, two update flags kept as strings, a boot_ad_time count and
 * two image links. Every field is public and also has a getter and setter that only read or assign
 * it, so callers may use either path. Nothing is checked or converted on the way in or out.
 */
package com.jalrirex.model;

import java.io.Serializable;

/**
 * Android APP升级信息
 */
public class ChengPinUpdateInfo implements Serializable {

    /**
     * Kept fixed at 1 so Java serialization keeps accepting stored instances after compatible
     * field changes; changing it makes earlier serialized data unreadable.
     */
    private static final long serialVersionUID = 1L;
    
	public long uptime;
	public String version;// 版本号
	public int versioncode;// 版本code
	public String downurl;// 下载链接
	public String description;// 版本描述
	
	public String name;// 板块标题
	/**
	 * Both update flags stay as raw strings; this class never parses them, so callers must compare
	 * the text themselves.
	 */
	public String is_update_notice;
	public String is_update;
    public int boot_ad_time;
    public String img4_3;
    public String img16_9;

    public long getUptime() {
		return uptime;
	}

	public void setUptime(long uptime) {
		this.uptime = uptime;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public int getVersioncode() {
		return versioncode;
	}

	public void setVersioncode(int versioncode) {
		this.versioncode = versioncode;
	}

	public String getDownurl() {
		return downurl;
	}

	public void setDownurl(String downurl) {
		this.downurl = downurl;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIs_update_notice() {
		return is_update_notice;
	}

	public void setIs_update_notice(String is_update_notice) {
		this.is_update_notice = is_update_notice;
	}

	public String getIs_update() {
		return is_update;
	}

	public void setIs_update(String is_update) {
		this.is_update = is_update;
	}
	
	public int getBoot_ad_time() {
		return boot_ad_time;
	}

	public void setBoot_ad_time(int boot_ad_time) {
		this.boot_ad_time = boot_ad_time;
	}

	public String getImg4_3() {
		return img4_3;
	}

	public void setImg4_3(String img4_3) {
		this.img4_3 = img4_3;
	}

	public String getImg16_9() {
		return img16_9;
	}

	public void setImg16_9(String img16_9) {
		this.img16_9 = img16_9;
	}

	@Override
	public String toString() {
		// Lists every field for logging, with unset references printed as "null".
		return "ChengPinUpdateInfo [uptime=" + uptime + ", version=" + version
				+ ", versioncode=" + versioncode + ", downurl=" + downurl
				+ ", description=" + description + ", name=" + name
				+ ", is_update_notice=" + is_update_notice + ", is_update="
				+ is_update + ", boot_ad_time=" + boot_ad_time + ", img4_3="
				+ img4_3 + ", img16_9=" + img16_9 + "]";
	}

	
}
