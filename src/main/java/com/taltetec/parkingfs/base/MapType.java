package com.taltetec.parkingfs.base;

/**
 * 地图图层类型
 * 
 */
public abstract class MapType  {

}
