/*
 * Holds the result of one draw attempt: user id, daily chance count, status, a result type code,
 * the chosen table cell position, message and alias. All seven values are strings with plain
 * accessors, and nothing here checks that the result type and cell position agree.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.LogicBean;

public class DrawsRespBean extends LogicBean {

    private String appUserId;
    private String todayChance;//当天用户获得抽奖机会
    private String status;
    /**
     * The code is text, so it must be matched as a string, for example
     * "-1".equals(getResultType()). A null value matches none of the codes.
     */
    private String resultType;
    //抽中的奖励：3表示抽中券，0为积分，-1表示没有抽中
    private String message;
    private String tableCellPos;
    private String pushAlias;

    public String getAppUserId() {
        return appUserId;
    }

    public String getMessage() {
        return message;
    }

    public String getPushAlias() {
        return pushAlias;
    }

    public String getResultType() {
        return resultType;
    }

    public String getStatus() {
        return status;
    }

    public String getTableCellPos() {
        return tableCellPos;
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

    public void setPushAlias(String pushAlias) {
        this.pushAlias = pushAlias;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTableCellPos(String tableCellPos) {
        this.tableCellPos = tableCellPos;
    }

    public void setTodayChance(String todayChance) {
        this.todayChance = todayChance;
    }
}
