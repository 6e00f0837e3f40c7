package com.dratavik.parkingwelogic.bean;

import org.json.JSONObject;

/**
 * 业务Bean实现该接口
 */
public interface LogicBeanInterface {

    /**
     * 转换成json对象
     */
    public JSONObject toJson();



}
