/*
 * Extends CommonResponseBean with one token string, codeToken, stored and returned without checks.
 */
package com.dratavik.parkingwelogic.bean.response;

public class GetCodeRespBean extends CommonResponseBean{

    private String codeToken;	//登录token

    public String getCodeToken() {
        return codeToken;
    }

    public void setCodeToken(String codeToken) {
        this.codeToken = codeToken;
    }
}
