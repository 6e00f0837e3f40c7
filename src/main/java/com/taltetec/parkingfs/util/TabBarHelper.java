/*
 * Builds and drives a row of tabs. initTabs inflates one view per title into a container found in
 * the anchor view or the activity, puts thin separators between them, and scales a cursor image to
 * one tab's share of the stored width. Clicks reach onTabClicked through TabClickListener.
 * selectTab then recolors the old and new titles, resets the arrow, notifies the callback and
 * slides the cursor. When nothing is selected, the other setters fall back to the first tab's
 * title or arrow, and tabStyle decides which arrow and count views show.
 */
package com.taltetec.parkingfs.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.tools.OnIndexSelectedListener;

import java.util.ArrayList;

public class TabBarHelper {

	private OnIndexSelectedListener callback;
	
	private LinearLayout tabContainer;
	
	private ImageView cursor;
	private Context context;
	
	private String[] titles;
	
	/**
	 * These lists, and arrowViews, are indexed by tab position and filled in initTabs; index
	 * arguments must fall inside them.
	 */
	private ArrayList<TextView> titleViews;
	private ArrayList<TextView> countViews;
	
	/**
	 * tab右侧选箭头
	 */
	private ArrayList<ImageView> arrowViews;
	
	/**
	 * 当前选择tab索引
	 */
	private int currentIndex=0;
	
	/**
	 * 选中标题文本
	 */
	private TextView selectedTitle;
	private ImageView selectedArrow;
	
	/**
	 * Width from the INIT preferences, or 720 if none is stored; it scales the cursor and sizes
	 * each slide step.
	 */
	private int tabWidth=PrefsUtils.getPrefs(PrefsFile.INIT).getInt("width", 720);
	
	/**
	 * tabStyle 0:不显示引导箭头和数字，1：显示引导箭头并隐藏游标，2：不显示引导箭头
	 */
	private int tabStyle;
	
	/**
	 * When null, views are looked up in the context, which must then be an Activity.
	 */
	private View anchorView;
	
	public TabBarHelper(Context context,String[] titles,View anchorView,int tabStyle,OnIndexSelectedListener callback){
		this.context=context;
		this.callback=callback;
		this.titles=titles;
		this.anchorView=anchorView;
		this.tabStyle=tabStyle;
		initTabs();
	}
	
	/**
	 * tabStyle为0
	 */
	public TabBarHelper(Context context,String[] titles,View anchorView,OnIndexSelectedListener callback){
		this(context,titles, anchorView, 0,callback);
	}
	
	public void initTabs() {
		titleViews=new ArrayList<TextView>();
		arrowViews=new ArrayList<ImageView>();
		countViews=new ArrayList<TextView>();
		// The cursor bitmap is decoded only to read its natural width.
		Bitmap bi = BitmapFactory.decodeResource(context.getResources(), R.drawable.cursor);
		int w = bi.getWidth();
		
		if(this.anchorView!=null){
			tabContainer= (LinearLayout)anchorView.findViewById(R.id.main_layout_list_tatle_layout);
			cursor=(ImageView)anchorView.findViewById(R.id.main_layout_cursor);
		}else{
			tabContainer= (LinearLayout)((Activity)context).findViewById(R.id.main_layout_list_tatle_layout);
			cursor=(ImageView)((Activity)context).findViewById(R.id.main_layout_cursor);
		}
		
		Matrix matrix = new Matrix();
		// Stretches the cursor horizontally to one tab's width; for example, width 720, a 40px
		// cursor and 3 titles give 720 / (40 * 3) = 6.
		matrix.postScale(tabWidth*1f/(w*titles.length), 1);
        cursor.setImageMatrix(matrix);
        
        // One layout params object is shared by every separator: 1dp wide and 30dp tall, with its
        // margins set again inside the loop.
        LayoutParams lineParam=new LayoutParams(DensityUtil.dipToPx(context, 1), DensityUtil.dipToPx(context, 30));
        
        int padding=DensityUtil.dipToPx(context, 15);
        int paddingLagre=DensityUtil.dipToPx(context, 8);
        int paddingSmall=DensityUtil.dipToPx(context, 2);
		for(int i=0;i<titles.length;i++){
			LinearLayout v=(LinearLayout)LayoutInflater.from(context).inflate(R.layout.tabchoosetab, null);
			TextView text=(TextView)v.findViewById(R.id.tabchoosetext);
			TextView tvCount=(TextView)v.findViewById(R.id.message_count);
			ImageView imgArrow=(ImageView)v.findViewById(R.id.right_image);
			
			// Style 0 hides the arrow and the count. Style 1 shows the arrow, hides the count and
			// uses small padding. Style 2 hides only the arrow, leaving the count to
			// setBadgeCount, and uses larger padding. Other values change nothing.
			switch (tabStyle) {
			case 0://不显示引导箭头和数字
				imgArrow.setVisibility(View.GONE);
				tvCount.setVisibility(View.GONE);
				break;
			case 1://显示引导箭头
				text.setPadding(paddingSmall,paddingSmall, paddingSmall, paddingSmall);
				
				imgArrow.setVisibility(View.VISIBLE);
				tvCount.setVisibility(View.GONE);
				break;
			case 2://不显示引导箭头
				text.setPadding(paddingLagre,paddingLagre, paddingLagre, paddingLagre);
				
				imgArrow.setVisibility(View.GONE);
				break;
			default:
				break;
			}
			
			arrowViews.add(imgArrow);
			// Each tab after the first gets a separator before it and starts unselected; the first
			// tab is colored as selected and recorded as current.
			if(i!=0){
				ImageView imgLine=new ImageView(context);
				lineParam.topMargin=DensityUtil.dipToPx(context, 8);
				lineParam.bottomMargin=DensityUtil.dipToPx(context, 8);
				imgLine.setLayoutParams(lineParam);
				imgLine.setBackgroundResource(R.color.line);
				tabContainer.addView(imgLine);
				text.setTextColor(context.getResources().getColor(R.color.sbc_header_text));
			}else{
				text.setTextColor(context.getResources().getColor(R.color.title_text));
				selectedTitle=text;
				selectedArrow=imgArrow;
			}
			
			text.setText(titles[i]);
			text.setGravity(Gravity.CENTER);
			tabContainer.addView(v,LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			titleViews.add(text);
			countViews.add(tvCount);
			// Runs after addView, because the inflated view has no layout params until it is
			// attached; each tab gets an equal share of the stored width.
			ViewLayoutUtils.setWidthRatio((Activity)context, v, titles.length);
			// The listener keeps this tab's position, so a click selects that index.
			v.setOnClickListener(new TabClickListener(this, i));
		}
		
		//1时隐藏游标
		if(tabStyle==1){
			// Style 1 starts with no visible cursor and no highlighted title.
			hideCursor();
		}
	}
	
	/**
	 * direction 1下箭头，2上箭头
	 */
	public void setArrowDirection(int direction){
		// Falls back to the first tab's arrow when none has been selected.
		if(selectedArrow==null){
			selectedArrow=arrowViews.get(0);
		}
		switch (direction) {
		case 1:
			selectedArrow.setBackgroundResource(R.drawable.choice_down);
			break;
		case 2:
			selectedArrow.setBackgroundResource(R.drawable.choice_up);
			break;
		default:
			break;
		}
	}
	
	public void setBadgeCount(int index,int count){
		// A zero or negative count hides the badge instead of showing 0.
		if(count>0){
			countViews.get(index).setText(String.valueOf(count));
			countViews.get(index).setVisibility(View.VISIBLE);
		}else{
			countViews.get(index).setVisibility(View.GONE);
		}
	}
	
	
	public void selectTab(int index,long time){
		// Width of one tab, which shadows the field; for example, 720 over 3 titles gives 240, so
		// going from tab 0 to tab 2 slides the cursor from 0 to 480 px.
		int tabWidth=this.tabWidth/titles.length;
		TranslateAnimation animation = new TranslateAnimation(
				tabWidth * currentIndex, tabWidth * index, 0, 0);
		// Changed only after the animation has taken the old index as its start point.
		currentIndex = index;
		if(selectedTitle!=null){
			selectedTitle.setTextColor(context.getResources().getColor(R.color.sbc_header_text));
		}
		if(selectedArrow!=null){
			selectedArrow.setBackgroundResource(R.drawable.choice_down);
		}
		titleViews.get(index).setTextColor(context.getResources().getColor(R.color.title_text));
		selectedTitle=titleViews.get(index);
		selectedArrow=arrowViews.get(index);
		// The callback fires before the cursor moves, and it fires even when the same tab is
		// selected again.
		callback.onSelected(index);
		// Keeps the cursor at the end position instead of letting it snap back to its layout
		// position.
		animation.setFillAfter(true);
		animation.setDuration(time);
		cursor.startAnimation(animation);
	}
	
	public void setSelectedTitle(String title){
		if(selectedTitle==null){
			selectedTitle=titleViews.get(0);
		}
		// Changes only the text, not which tab is selected.
		selectedTitle.setText(title);
	}
	
	public void hideCursor(){
		if(selectedTitle==null){
			selectedTitle=titleViews.get(0);
		}
		// Resets the title to the unselected color, so no tab looks active while the cursor is
		// hidden.
		selectedTitle.setTextColor(context.getResources().getColor(R.color.sbc_header_text));
		cursor.setVisibility(View.GONE);
	}
	
	public void onTabClicked(int index){
		// Shows the cursor again after style 1 hid it; the duration comes from a string resource
		// that must parse as a long.
		cursor.setVisibility(View.VISIBLE);
		selectTab(index, Long.parseLong(context.getResources().getString(R.string.tabchoose_time)));
	}
}
