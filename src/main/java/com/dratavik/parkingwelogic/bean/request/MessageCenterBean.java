/*
 * Wraps a list of PersonMsgCenterBean messages in a CommonResponseBean; the setter stores the
 * given list itself, and the getter returns null until it is set.
 */
package com.dratavik.parkingwelogic.bean.request;

import com.dratavik.parkingwelogic.bean.response.CommonResponseBean;

import java.util.List;

//消息中心bean
public class MessageCenterBean extends CommonResponseBean {
    private List<PersonMsgCenterBean> msglist;

    public List<PersonMsgCenterBean> getMsglist() {
        return msglist;
    }

    public void setMsglist(List<PersonMsgCenterBean> msglist) {
        this.msglist = msglist;
    }

}
