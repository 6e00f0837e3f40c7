package com.dratavik.parkingwelogic.logic;

/**
 * 逻辑层基类
 */
public abstract class LogicBase {
}
