package com.taltetec.parkingfs.base;

import android.app.Activity;

import com.taltetec.parkingfs.map.MapNaviManager.OfflineCityItem;

import java.util.List;

public interface MarkerManager {

	/**
	 * Callbacks for selecting, refreshing and dismissing search-result markers.
	 */
	interface MarkerClickListener {

		/**
		 * 切换搜索结果点击响应函数
		 * 
		 * @param selectMarker
		 */
		public void onMarkerSelected(OfflineCityItem selectMarker);

		/**
		 * 刷新结果列表响应函数
		 * 
		 * @param markers
		 */
		public void onMarkersChanged(List<OfflineCityItem> markers);

		/**
		 * 搜索结果取消选中回调方法
		 */
		public void onDismiss();

	}

	/**
	 * Notified once the markers passed to showMarkers have been loaded.
	 */
	interface MarkerListListener {
		void onMarkersLoaded(List<OfflineCityItem> listMarkers);
	}

	/**
	 * 初始化
	 * @param activity
	 * @param listener 监听
	 */
	void init(Activity activity,MarkerClickListener listener);
		
	/**
	 * 查找最近的标注点
	 * @param centerMarker 中心标注点
	 * @return 标注点
	 */
	OfflineCityItem findNearest(OfflineCityItem centerMarker);

	/**
	 * 在地图中添加标注
	 * @param marker 要添加的标注对象
	 */
	void addMarker(OfflineCityItem marker);

	/**
	 * 在地图中刷新标注，这里的refresh是指把本地维护的相应地图展示对象的属性刷新到地图上
	 * @param marker 要刷新的标注对象
	 */
	void updateMarker(OfflineCityItem marker);
	
	/**
	 * 从地图上删除标注
	 * @param marker 要删除的标注对象
	 */
	void removeMarker(OfflineCityItem marker);

	/**
	 * 查找当前添加了标注的对象
	 * @param title 标注的标题
	 * @return
	 */
	OfflineCityItem findMarker(String title);

	/**
	 * 展示标注
	 * @param listMarkers
	 * @param listener
	 */
	void showMarkers(List<OfflineCityItem> listMarkers,MarkerListListener listener);
	
	/**
	 * 创建标注
	 * @param type
	 * @param title
	 * @param listMarkers
	 * @return
	 */
	OfflineCityItem createMarker(int type,String title ,List<OfflineCityItem> listMarkers);
	
	/**
	 * 获取标注Title
	 */
	String getTitle(OfflineCityItem marker);

	/**
	 * 获取标注的IconId
	 */
	int getIconResId(OfflineCityItem marker);
	
	/**
	 * 获取标注Color
	 */
	int getColorResId(OfflineCityItem marker);
	
	/**
	 * 获取标注的Text
	 * @param marker
	 * @return
	 */
	int getTextResId(OfflineCityItem marker);
	
	/**
	 * 获取标注优先级
	 * @param marker
	 * @return
	 */
	int getPriority(OfflineCityItem marker);
	
	/**
	 * 获取标注的排序索引
	 * @param marker
	 * @return
	 */
	int getSortIndex(OfflineCityItem marker);

}
