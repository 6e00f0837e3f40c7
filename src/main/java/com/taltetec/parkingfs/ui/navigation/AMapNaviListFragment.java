package com.taltetec.parkingfs.ui.navigation;

import com.taltetec.parkingfs.ui.fragment.BaseFragment;

/** 
* @Description 高德地图导航列表Fragment（待实现）
*/
public class AMapNaviListFragment extends BaseFragment{
}
