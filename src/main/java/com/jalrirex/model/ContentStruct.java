/*
 * Carries one content item: ids, title, text, timestamps, media links, switch settings, vote info,
 * pictures, related items, recent comments, counters and coordinates. Most accessors read or
 * assign a field directly, but a few derive values: getAdddate and getUpdateTime format stored
 * timestamp text, getSwitchValue splits switch_value_android, and isVideo and isWeekPrize decide
 * flags from stored strings. Some fields have more than one getter or setter under different names
 * (switch_type, updatetime, ifinfavorite), and getSwitchValue and setSwitchValue work on different
 * fields. What a caller reads back therefore depends on which accessor was used. Instances can
 * nest other instances through relation_lists and ad_.
 */
package com.jalrirex.model;

import com.ocean.util.ObjTool;
import com.ocean.util.StringTool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 新闻内容数据结构
 */
public class ContentStruct implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id;
    private String catid;
    private String title;
    private String thumb = "";
    private String keywords_str;
    private String description;
    private String content;
    private String updatetime;
    private String inputtime;
    /**
     * switch_type and switch_value_android start as empty strings rather than null, so
     * getSwitchValue can split without a null check unless a setter later stores null.
     */
    private String switch_type = "";
    private String switch_value_android = "";
    /**
     * Filled only by setSwitchValue; getSwitchValue does not return it, but isVideo and toString
     * read it.
     */
    private String[] switchValue;

    private String contenttype;
    private String videourl;
    private String audiourl;
    private String airVideoUrl;
    private String nowtime;
    private Integer seriestotal = 0;
    private String isTopic = "0";

    private String zheng_per;
    private String fan_per;

    private String url;
    private ArrayList<PicStruct> pictureurls = null;
    private String full_path = "";

    private String is_weekaward = "";
    private String copyfrom = "";

    private List<ContentStruct> relation_lists = null;
    private List<CommentStruct> comment_recent_lists = null;
    /**
     * These counts are stored apart from relation_lists and comment_recent_lists; no setter keeps
     * them equal to the list sizes.
     */
    private Integer relation_num = 0;
    private Integer comment_recent_num = 0;

    private Integer hits = 0; //浏览次数
    /**
     * Primitive long, so it defaults to 0 and can never hold null, while getIfinfavorite hands it
     * out boxed as a Long.
     */
    private long ifinfavorite;//是否收藏

    private String android_url;
    private String series_type;

    private List<SerialStruct> series_list;

    private String adddate;

    private VoteInfo vote_info;

    public ContentStruct() {
    }

    /**
     * The first argument is stored in catid and the second in id; all other fields keep their
     * declared defaults.
     */
    public ContentStruct(String catID, String conID) {
        this.id = conID;
        this.catid = catID;
    }

    public String getAdddate() {
        // Returns "" when adddate fails ObjTool.isNotNull. Otherwise it appends "000", which
        // scales the stored decimal number by 1000 (for example "1500000000" becomes
        // "1500000000000"), and lets StringTool.timeToStrDay format the result. No getter returns
        // the raw value.
        return ObjTool.isNotNull(adddate) ? StringTool.timeToStrDay(adddate + "000") : "";
    }

    public void setAdddate(String adddate) {
        this.adddate = adddate;
    }

    public String getContentid() {
        return contentid;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    private String date;

    private Double longitude;

    public String getAndroid_url() {
        return android_url;
    }

    public void setAndroid_url(String android_url) {
        this.android_url = android_url;
    }

    public Integer getSeriestotal() {
        return seriestotal;
    }

    public void setSeriestotal(Integer seriestotal) {
        this.seriestotal = seriestotal;
    }

    public String getSeries_type() {
        return series_type;
    }

    public void setSeries_type(String series_type) {
        this.series_type = series_type;
    }

    public List<SerialStruct> getSeries_list() {
        return series_list;
    }

    public void setSeries_list(List<SerialStruct> series_list) {
        this.series_list = series_list;
    }

    public String getSwitch_type() {
        return switch_type;
    }

    public void setSwitch_type(String switch_type) {
        this.switch_type = switch_type;
    }

    public String getSwitch_value_android() {
        return switch_value_android;
    }

    public void setSwitch_value_android(String switch_value_android) {
        this.switch_value_android = switch_value_android;
    }

    private String contentid;

    /**
     * Overload for a primitive argument; the Long overload further down unboxes its argument and
     * throws NullPointerException on null.
     */
    public void setIfinfavorite(long ifinfavorite) {
        this.ifinfavorite = ifinfavorite;
    }

    private Double latitude;

    /**
     * Starts from true and turns false only when contenttype passes ObjTool.isNotNull and either
     * contenttype is "2", "3" or "4", or switch_type is set, is neither "vod" nor "live", and
     * switchValue is set. Example: contenttype "1", switch_type "link" and a switchValue array
     * give false. A null contenttype gives true whatever the switch settings.
     */
    public boolean isVideo() {
        boolean t = true;

        if (ObjTool.isNotNull(contenttype)) {
            if (contenttype.equals("2") || contenttype.equals("3") || contenttype.equals("4"))
                t = false;

            // Tests the switchValue field, which only setSwitchValue fills; text stored in
            // switch_value_android alone does not satisfy this check.
            if (ObjTool.isNotNull(switch_type) && ObjTool.isNotNull(switchValue) && !switch_type.equals("vod")
                    && !switch_type.equals("live")) {
                t = false;
            }

        }
        return t;
    }

    public boolean isWeekPrize() {
        // True only when is_weekaward is exactly "1"; the case-insensitive comparison changes
        // nothing for that text.
        return ObjTool.isNotNull(is_weekaward) && ("1".equalsIgnoreCase(is_weekaward));
    }

    public VoteInfo getVote_info() {
        return vote_info;
    }

    public void setVote_info(VoteInfo vote_info) {
        this.vote_info = vote_info;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCatid() {
        return catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getKeywords_str() {
        return keywords_str;
    }

    public void setKeywords_str(String keywords_str) {
        this.keywords_str = keywords_str;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUpdateTime() {
        // Formats the same way as getAdddate: "" when updatetime fails ObjTool.isNotNull,
        // otherwise updatetime + "000" passed to StringTool.timeToStrDay. getUpdatetime further
        // down returns the same field unformatted.
        return ObjTool.isNotNull(updatetime) ? StringTool.timeToStrDay(updatetime + "000") : "";
    }

    /**
     * Writes the same field as setUpdatetime; either name stores the raw text.
     */
    public void setUpdateTime(String updateTime) {
        this.updatetime = updateTime;
    }

    public String getInputtime() {
        return inputtime;
    }

    public void setInputtime(String inputtime) {
        this.inputtime = inputtime;
    }

    /**
     * Alias of getSwitch_type and setSwitch_type over the same switch_type field.
     */
    public String getSwitchType() {
        return switch_type;
    }

    public void setSwitchType(String switch_type) {
        this.switch_type = switch_type;
    }

    public String[] getSwitchValue() {
        // Splits switch_value_android on the two-character separator ";;", so "a;;b" yields ["a",
        // "b"]. It ignores the switchValue field and throws NullPointerException if
        // switch_value_android was set to null.
        return switch_value_android.split(";;");
    }

    public void setSwitchValue(String[] switchValue) {
        this.switchValue = switchValue;
    }

    public String getContenttype() {
        return contenttype;
    }

    public void setContenttype(String contenttype) {
        this.contenttype = contenttype;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getAudiourl() {
        return audiourl;
    }

    public void setAudiourl(String audiourl) {
        this.audiourl = audiourl;
    }

    public String getAirVideoUrl() {
        return airVideoUrl;
    }

    public void setAirVideoUrl(String airVideoUrl) {
        this.airVideoUrl = airVideoUrl;
    }

    public String getNowtime() {
        return nowtime;
    }

    public void setNowtime(String nowtime) {
        this.nowtime = nowtime;
    }

    public String getIsTopic() {
        return isTopic;
    }

    public void setIsTopic(String isTopic) {
        this.isTopic = isTopic;
    }

    public String getZheng_per() {
        return zheng_per;
    }

    public void setZheng_per(String zheng_per) {
        this.zheng_per = zheng_per;
    }

    public String getFan_per() {
        return fan_per;
    }

    public void setFan_per(String fan_per) {
        this.fan_per = fan_per;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ArrayList<PicStruct> getPictureurls() {
        return pictureurls;
    }

    public void setPictureurls(ArrayList<PicStruct> pictureurls) {
        this.pictureurls = pictureurls;
    }

    public String getFull_path() {
        return full_path;
    }

    public void setFull_path(String full_path) {
        this.full_path = full_path;
    }

    public String getIs_weekaward() {
        return is_weekaward;
    }

    public void setIs_weekaward(String is_weekaward) {
        this.is_weekaward = is_weekaward;
    }

    public String getCopyfrom() {
        return copyfrom;
    }

    public void setCopyfrom(String copyfrom) {
        this.copyfrom = copyfrom;
    }

    public Integer getRelation_num() {
        return relation_num;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public List<ContentStruct> getRelation_lists() {
        return relation_lists;
    }

    public void setRelation_lists(List<ContentStruct> relation_lists) {
        this.relation_lists = relation_lists;
    }

    public List<CommentStruct> getComment_recent_lists() {
        return comment_recent_lists;
    }

    public void setComment_recent_lists(List<CommentStruct> comment_recent_lists) {
        this.comment_recent_lists = comment_recent_lists;
    }

    public void setRelation_num(Integer relation_num) {
        this.relation_num = relation_num;
    }

    public Integer getComment_recent_num() {
        return comment_recent_num;
    }

    public void setComment_recent_num(Integer comment_recent_num) {
        this.comment_recent_num = comment_recent_num;
    }

    public Integer getHits() {
        return hits;
    }


    public void setHits(Integer hits) {
        this.hits = hits;
    }

    /**
     * Boxes the primitive field, so the result is never null and an unset field reads as 0.
     */
    public Long getIfinfavorite() {
        return ifinfavorite;
    }

    public void setIfinfavorite(Long ifinfavorite) {
        this.ifinfavorite = ifinfavorite;
    }






    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    @Override
    public String toString() {
        // Nested ContentStruct values in relation_lists and ad_ print through their own toString,
        // so the output grows with nesting, and an instance must not contain itself through these
        // fields. contentid is not printed.
        return "ContentStruct [id=" + id + ", catid=" + catid + ", title=" + title + ", thumb=" + thumb +
                ", keywords_str=" + keywords_str + ", description=" + description + ", content=" + content +
                ", updatetime=" + updatetime + ", inputtime=" + inputtime + ", switch_type=" + switch_type +
                ", switch_value_android=" + switch_value_android + ", switchValue=" + Arrays.toString(switchValue) +
                ", contenttype=" + contenttype + ", videourl=" + videourl + ", audiourl=" + audiourl +
                ", airVideoUrl=" + airVideoUrl + ", nowtime=" + nowtime + ", seriestotal=" + seriestotal +
                ", isTopic=" + isTopic + ", zheng_per=" + zheng_per + ", fan_per=" + fan_per + ", date=" + date +
                ", longitude=" + longitude + ", latitude=" + latitude + ", url=" + url + ", pictureurls=" + pictureurls
                + ", full_path=" + full_path + ", is_weekaward=" + is_weekaward + ", copyfrom=" + copyfrom +
                ", relation_lists=" + relation_lists + ", comment_recent_lists=" + comment_recent_lists +
                ", relation_num=" + relation_num + ", comment_recent_num=" + comment_recent_num + ", hits=" + hits +
                ", ifinfavorite=" + ifinfavorite + ", vote_info=" + vote_info +
                ", android_url=" + android_url + ", series_type=" + series_type + ", series_list=" + series_list +
                ", adddate=" + adddate + ", callback=" + callback + ", ad_=" + ad_  + "]";
    }

    private String callback;

    /**
     * Holds another ContentStruct nested inside this one; the getter and setter pass the reference
     * through unchanged.
     */
    public ContentStruct get_Ad_() {
        return ad_;
    }

    public void set_Ad_(ContentStruct _ad) {
        this.ad_ = _ad;
    }

    private ContentStruct ad_;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

}
