/*
 * Holds draw-table reply values: user id, today's chance count, table id, cell count, table
 * picture URL and version, rule text, status, message and alias. Each of the ten fields is a
 * String with a plain getter and setter, so counts and ids are never parsed or range-checked here.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.LogicBean;

public class DrawAwardsRespBean extends LogicBean {

    private String appUserId;
    /**
     * todayChance and tableCellCount hold counts as text. A caller using them as int must parse
     * them, and a null or non-numeric value makes Integer.parseInt throw NumberFormatException.
     */
    private String todayChance;
    private String status;
    private String tableId;
    private String tableCellCount;
    private String tablePicUrl;
    private String message;
    private String ruleComments;
    /**
     * picVer is kept apart from tablePicUrl, and nothing here compares or combines the two.
     */
    private String picVer;
    private String pushAlias;

    public String getAppUserId() {
        return appUserId;
    }

    public String getMessage() {
        return message;
    }

    public String getPicVer() {
        return picVer;
    }

    public String getPushAlias() {
        return pushAlias;
    }

    public String getRuleComments() {
        return ruleComments;
    }

    public String getStatus() {
        return status;
    }

    public String getTableCellCount() {
        return tableCellCount;
    }

    public String getTableId() {
        return tableId;
    }

    public String getTablePicUrl() {
        return tablePicUrl;
    }

    public String getTodayChance() {
        return todayChance;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPicVer(String picVer) {
        this.picVer = picVer;
    }

    public void setPushAlias(String pushAlias) {
        this.pushAlias = pushAlias;
    }

    public void setRuleComments(String ruleComments) {
        this.ruleComments = ruleComments;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTableCellCount(String tableCellCount) {
        this.tableCellCount = tableCellCount;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public void setTablePicUrl(String tablePicUrl) {
        this.tablePicUrl = tablePicUrl;
    }

    public void setTodayChance(String todayChance) {
        this.todayChance = todayChance;
    }
}
