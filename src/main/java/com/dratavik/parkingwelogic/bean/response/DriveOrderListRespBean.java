/*
 * Holds a list reply for agency drive orders: an int status, a message, and a list of
 * AgencyOrderInfo entries. Each entry carries id, title, time and status strings.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.LogicBean;

import java.util.List;

public class DriveOrderListRespBean extends LogicBean {
    /**
     * As an int, status defaults to 0 when it is never set, which is the same value the field
     * comment gives for failure.
     */
    private int status;				//1：成功，0：失败
    private String message;			//提示信息
    private List<AgencyOrderInfo> orderInfoList;	            //代驾订单列表

    public String getMessage() {
        return message;
    }

    public List<AgencyOrderInfo> getOrderInfoList() {
        return orderInfoList;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderInfoList(List<AgencyOrderInfo> orderInfoList) {
        this.orderInfoList = orderInfoList;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Non-static inner class, so each AgencyOrderInfo needs an enclosing DriveOrderListRespBean
     * instance to be created. Its accessors keep the field's lowercase first letter, as in getoId.
     */
    public class AgencyOrderInfo {
        private String oId;					//订单id
        private String oTitle;				//描述
        private String oTime;		//代驾时间
        private String oStatus;				//订单状态

        public String getoId() {
            return oId;
        }

        public String getoStatus() {
            return oStatus;
        }

        public String getoTime() {
            return oTime;
        }

        public String getoTitle() {
            return oTitle;
        }

        public void setoId(String oId) {
            this.oId = oId;
        }

        public void setoStatus(String oStatus) {
            this.oStatus = oStatus;
        }

        public void setoTime(String oTime) {
            this.oTime = oTime;
        }

        public void setoTitle(String oTitle) {
            this.oTitle = oTitle;
        }
    }
}
