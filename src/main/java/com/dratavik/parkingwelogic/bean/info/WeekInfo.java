package com.dratavik.parkingwelogic.bean.info;

/**
 * 周预留时间段
 */
public class WeekInfo {
}
