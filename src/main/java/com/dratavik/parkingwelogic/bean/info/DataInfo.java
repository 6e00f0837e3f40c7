package com.dratavik.parkingwelogic.bean.info;

/**
 * 可预定车场
 */
public class DataInfo {
}
