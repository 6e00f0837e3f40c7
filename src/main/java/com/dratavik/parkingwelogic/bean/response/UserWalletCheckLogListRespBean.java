/*
 * Response bean for one query of wallet change records: it carries the record list and a total
 * record count, and also inherits the common response fields of BaseRespBean.
 */
package com.dratavik.parkingwelogic.bean.response;

import com.dratavik.parkingwelogic.bean.data.WalletLog;

import java.util.List;

/**
 * 查询钱包变更记录结果响应
 */
public class UserWalletCheckLogListRespBean extends BaseRespBean {
    /** 记录总条数 */
    private int logTotal;

    /** 钱包变更记录列表 */
    private List<WalletLog> walletLogList;

    public int getLogTotal() {
        return logTotal;
    }

    public List<WalletLog> getWalletLogList() {
        return walletLogList;
    }

    public void setLogTotal(int logTotal) {
        this.logTotal = logTotal;
    }

    public void setWalletLogList(List<WalletLog> walletLogList) {
        this.walletLogList = walletLogList;
    }
}
