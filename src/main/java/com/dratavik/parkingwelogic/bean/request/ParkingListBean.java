/*
 * Collects, as plain strings, many request values on a LogicBean: paging markers, app and device
 * details, city and district ids, coordinates and geodata, account and password fields, coupon and
 * promotion values, codes, tokens and ids. Every setter stores its argument unchanged and every
 * getter returns it, so any field never set is null. Nothing ties the fields together: no setter
 * fills in or checks another, and no value is parsed.
 */
package com.dratavik.parkingwelogic.bean.request;

import com.dratavik.parkingwelogic.bean.LogicBean;

public class ParkingListBean extends LogicBean {
    /**
     * after_id and after_promotionid are separate from id and promotionid; setting one of a pair
     * leaves the other untouched.
     */
    private String after_id;
    private String after_promotionid;
    private String appPlatform;
    private String appVer;
    /**
     * cityId, districtId and page hold numbers as text, so the caller formats them and no range or
     * format check happens here.
     */
    private String cityId;
    /**
     * code, codenum and codetoken are separate strings with no link between them.
     */
    private String code;
    private String codenum;
    private String codetoken;
    /**
     * coupon_status is free text; no set of allowed values is enforced here.
     */
    private String coupon_status;
    private String districtId;
    private String ext;
    private String geodata;
    /**
     * id is a field of its own, distinct from userId, userid and tid.
     */
    private String id;
    /**
     * Latitude and longitude are strings stored without parsing, alongside geodata, which is
     * likewise kept verbatim.
     */
    private String latitude;
    private String longitude;
    private String mobile;
    private String network;
    /**
     * newPwd, oldPwd and pwd are three distinct fields stored exactly as given; nothing here
     * transforms or compares them.
     */
    private String newPwd;
    private String nick;
    private String oldPwd;
    /**
     * os, osVer, platform, appPlatform, appVer, network and systemId are independent strings;
     * platform and appPlatform are not linked.
     */
    private String os;
    private String osVer;
    private String page;
    private String platform;
    private String promotionid;
    /**
     * pushState is a string, not a boolean, so any text is accepted.
     */
    private String pushState;
    private String pwd;
    /**
     * Stored as passed, unlike ParkReserveAllBean, whose setter rewrites the value through
     * Md5Util.md5.
     */
    private String safecode;
    private String systemId;
    private String tid;
    /**
     * token is independent of codetoken; the two are set and read separately.
     */
    private String token;
    private String type;
    /**
     * userId and userid are two different fields with their own accessors, so a value set through
     * one is not seen through the other.
     */
    private String userId;
    private String userid;

    public String getAfter_id() {
        return this.after_id;
    }

    public String getAfter_promotionid() {
        return this.after_promotionid;
    }

    public String getAppPlatform() {
        return this.appPlatform;
    }

    public String getAppVer() {
        return this.appVer;
    }

    public String getCityId() {
        return this.cityId;
    }

    public String getCode() {
        return this.code;
    }

    public String getCodenum() {
        return this.codenum;
    }

    public String getCodetoken() {
        return this.codetoken;
    }

    public String getCoupon_status() {
        return this.coupon_status;
    }

    public String getDistrictId() {
        return this.districtId;
    }

    public String getExt() {
        return this.ext;
    }

    public String getGeodata() {
        return this.geodata;
    }

    public String getId() {
        return this.id;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getNetwork() {
        return this.network;
    }

    public String getNewPwd() {
        return this.newPwd;
    }

    public String getNick() {
        return this.nick;
    }

    public String getOldPwd() {
        return this.oldPwd;
    }

    public String getOs() {
        return this.os;
    }

    public String getOsVer() {
        return this.osVer;
    }

    public String getPage() {
        return this.page;
    }

    public String getPlatform() {
        return this.platform;
    }

    public String getPromotionid() {
        return this.promotionid;
    }

    public String getPushState() {
        return this.pushState;
    }

    public String getPwd() {
        return this.pwd;
    }

    public String getSafecode() {
        return this.safecode;
    }

    public String getSystemId() {
        return this.systemId;
    }

    public String getTid() {
        return this.tid;
    }

    public String getToken() {
        return this.token;
    }

    public String getType() {
        return this.type;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserid() {
        return this.userid;
    }

    public void setAfter_id(String after_id) {
        this.after_id = after_id;
    }

    public void setAfter_promotionid(String after_promotionid) {
        this.after_promotionid = after_promotionid;
    }

    public void setAppPlatform(String appPlatform) {
        this.appPlatform = appPlatform;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodenum(String codenum) {
        this.codenum = codenum;
    }

    public void setCodetoken(String codetoken) {
        this.codetoken = codetoken;
    }

    public void setCoupon_status(String coupon_status) {
        this.coupon_status = coupon_status;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setGeodata(String geodata) {
        this.geodata = geodata;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsVer(String osVer) {
        this.osVer = osVer;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPromotionid(String promotionid) {
        this.promotionid = promotionid;
    }

    public void setPushState(String pushState) {
        this.pushState = pushState;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setSafecode(String safecode) {
        this.safecode = safecode;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
