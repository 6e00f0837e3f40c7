package com.dratavik.parkingwelogic.bean.response;

/**
 * 注释：车位上报错误应答
 *
 * 
 */
public class ParkErrorReportRespBean extends BaseRespBean {

}
