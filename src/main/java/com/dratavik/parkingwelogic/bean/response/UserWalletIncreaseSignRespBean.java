/*
 * Response bean that returns the signature content for a wallet top-up, along with the shared
 * fields of BaseRespBean.
 */
package com.dratavik.parkingwelogic.bean.response;

/**
 * 钱包充值签名结果响应
 */
public class UserWalletIncreaseSignRespBean extends BaseRespBean {
    /** 签名内容 */
    private String signContent;

    public String getSignContent() {
        return signContent;
    }

    public void setSignContent(String signContent) {
        this.signContent = signContent;
    }
}
