/*
 * Lists a user's drive orders, recomputing safecode as the MD5 of userid and a fixed salt each
 * time setUserid runs.
 */
package com.dratavik.parkingwelogic.bean.request;

import com.dratavik.parkingwelogic.bean.LogicBean;
import com.dratavik.parkingwelogic.network2.Md5Util;

public class DriveOrderListBean extends LogicBean {
    // 生成的safecode为md5(userid+盐值)
    private String safecode;
    private String userid;

    public String getSafecode() {
        return safecode;
    }

    public String getUserid() {
        return userid;
    }

    /**
     * A value set directly here is replaced by the next setUserid call; a null userid is hashed as
     * the text null.
     */
    public void setSafecode(String safecode) {
        this.safecode = safecode;
    }

    public void setUserid(String userid) {
        this.userid = userid;
        // 重新构造safecode
        setSafecode(Md5Util.md5(userid + "<drive-order-salt>"));
    }
}
