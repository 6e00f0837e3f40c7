package com.dratavik.parkingwelogic.bean.request;

/**
 * 类描述：验证码-验证
 */
public class CheckCodeBean extends New2CheckCodeBean {
}
