/*
 * Confirms an order by number with a pay type, keeping safecode as the MD5 of userid, indentNo and
 * a fixed salt joined in that order; each of those two setters recomputes it.
 */
package com.dratavik.parkingwelogic.bean.request;

import com.dratavik.parkingwelogic.bean.LogicBean;
import com.dratavik.parkingwelogic.network2.Md5Util;

public class ConfirmIndentBean extends LogicBean {

    // 生成的safecode为md5(userid+indentNo+盐值)
    private String userid;
    private String indentNo;
    private String safecode;
    private int payType;

    public String getIndentNo() {
        return indentNo;
    }

    public int getPayType() {
        return payType;
    }

    public String getSafecode() {
        return safecode;
    }

    public String getUserid() {
        return userid;
    }

    public void setIndentNo(String indentNo) {
        // If indentNo is set first, the hash briefly includes the text null for userid; the later
        // setUserid rehashes, so only the final pair matters.
        this.indentNo = indentNo;
        // 重新构造safecode
        setSafecode(Md5Util.md5(userid + this.indentNo + "<confirm-indent-salt>"));
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    /**
     * A value set directly here is replaced by the next setUserid or setIndentNo call.
     */
    public void setSafecode(String safecode) {
        this.safecode = safecode;
    }

    public void setUserid(String userid) {
        this.userid = userid;
        // 重新构造safecode
        setSafecode(Md5Util.md5(this.userid + indentNo + "<confirm-indent-salt>"));
    }
}
