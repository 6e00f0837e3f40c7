package com.dratavik.parkingwelogic.bean.request;

//菜单列表
public class MenusListBean extends BaseBean {

}
