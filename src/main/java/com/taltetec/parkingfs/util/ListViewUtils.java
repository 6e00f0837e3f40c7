/*
 * Works out the height a list view needs to show a given number of rows. It measures each adapter
 * row without constraints and adds the dividers between the rows.
 */
package com.taltetec.parkingfs.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtils {
	/**
	 * A null count means every adapter item; a count must not exceed the adapter's item count.
	 */
	public static void setListViewHeight(ListView listView,Integer count) { 
        // 获取ListView对应的Adapter
		 ListAdapter listAdapter = listView.getAdapter(); 
		 if (listAdapter == null) {
			 return;
		 }

         int totalHeight = 0; 
         if(count==null){
        	 count=listAdapter.getCount();
         }
         for (int i = 0; i < count ; i++) { // listAdapter.getCount()返回数据项的数目
             View listItem = listAdapter.getView(i, null, listView); 
             listItem.measure(0, 0); // 计算子项View 的宽高
             totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
         } 

         ViewGroup.LayoutParams params = listView.getLayoutParams(); 
         // Dividers sit only between rows, hence count - 1; for example, three 40px rows with a
         // 2px divider give 120 + 4 = 124.
         params.height = totalHeight + (listView.getDividerHeight() * (count - 1));// listView.getDividerHeight()获取子项间分隔符占用的高度
         // params.height最后得到整个ListView完整显示需要的高度
    }
}
