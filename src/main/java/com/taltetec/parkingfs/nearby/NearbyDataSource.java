package com.taltetec.parkingfs.nearby;

import android.graphics.Bitmap;
import android.os.Bundle;

import java.util.List;

/**
 * The map calls this contract on each nearby layer. The list positions used by markers are the
 * ones from the last refreshMarkers call.
 */
public interface NearbyDataSource<T> {
    //刷新元素
    public int refreshMarkers(int type, List<T> list);

    /**
     * @param index 序号
     * @param params 其他额外参数，上一个对象的空闲数
     * @return 元素标识
     */
    public Bitmap getMarkerIcon(int index, Bundle params);

    /**
     * @param index 序号，选中元素的位置
     */
    public void onMarkerClick(int index);

    /**
     * Starts an asynchronous query. Results arrive through a callback that fills pendingList.
     */
    public void queryNearby(Bundle params);

    /**
     * Summarises the first visible item.
     */
    public BaseRecommend getDetailInfo();
}
