/*
 * Holds one boolean flag, isAutho, which stays false until setAutho is called.
 */
package com.dratavik.parkingwelogic.bean.info;

public class AdviseReportInfo {

    private boolean isAutho;

    public boolean isAutho() {
        return isAutho;
    }

    public void setAutho(boolean autho) {
        isAutho = autho;
    }
}
