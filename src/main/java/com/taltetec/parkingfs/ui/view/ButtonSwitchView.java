/*
 * Builds a horizontal row of radio buttons from an adapter. setButtonSwitchItemAdapter triggers
 * populateButtons, which asks the adapter for the count and for each index's text, look and
 * optional extra view. Every button gets a ButtonCheckListener, which reports checks back to the
 * adapter and tracks checkedIndex. The adapter must be set before selectIndex, because the buttons
 * list is filled only there.
 */
package com.taltetec.parkingfs.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;

/**
 * 标签切换用
 */
@SuppressLint("NewApi")
public class ButtonSwitchView extends RadioGroup{
	/**
	 * Holds only the radio buttons, not the extra views, so a button's position here matches its
	 * adapter index.
	 */
	ArrayList<RadioButton> buttons = new ArrayList<RadioButton>();
	ButtonSwitchItemAdapter adapter;
	/**
	 * -1 means nothing is checked yet, so the first onSelectionChanged gets -1 as the old index.
	 */
	int checkedIndex = -1;
	/**
	 * 适配器接口
	 */
	public interface ButtonSwitchItemAdapter{
		int getCount();
		void onSelectionChanged(int oldIndex,int newIndex);
		/**
		 * 获取按钮显示文字
		 */
		String getItemText(int index);
		/**
		 * 获取按钮前额外附加View
		 */
		View getExtraView(int index);
		/**
		 * 返回按钮的背景
		 */
		Drawable getBackgroundDrawable(int index);
		/**
		 * 返回按钮drawable,为null时使用空白Drawable
		 */
		Drawable getButtonDrawable(int index);
		/**
		 * 获取按钮的内边距
		 */
		int[] getPadding(int index);
		/**
		 * 获取按钮文字颜色
		 */
		ColorStateList getTextColor(int index);
		/**
		 * 获取按钮文字大小
		 */
		float getTextSize(int index);
	}
	public ButtonSwitchView(Context context) {
		this(context, null);
	}
	public ButtonSwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	/**
	 * 初始化按钮
	 */
	private void populateButtons(){
		int count = adapter.getCount();
		for(int i = 0; i < count;i++){
			//只有一个按钮时不添加额外View
			if(!(0 == i && count - 1 == i)){
				View extraContent = adapter.getExtraView(i);
				if(null != extraContent){
					addView(extraContent);
				}
			}
			//设置按钮属性
			RadioButton tempBtn = new RadioButton(getContext());
			tempBtn.setGravity(Gravity.CENTER);
			Drawable drawable = adapter.getButtonDrawable(i);
			if(null == drawable)
				drawable = new BitmapDrawable();
			tempBtn.setButtonDrawable(drawable);
			//设置padding
			int[] paddings = adapter.getPadding(i);
			if(null != paddings){
				// The array needs at least four entries, in left, top, right, bottom order.
				tempBtn.setPadding(paddings[0],paddings[1],paddings[2],paddings[3]);
			}
			tempBtn.setText(adapter.getItemText(i));
			float textSize = adapter.getTextSize(i);
			// A zero or negative size keeps the default text size.
			if(0 < textSize)
				tempBtn.setTextSize(textSize);
			ColorStateList colors = adapter.getTextColor(i);
			if(null != colors)
				tempBtn.setTextColor(colors);
			Drawable buttonDrawable = adapter.getBackgroundDrawable(i);
			if(null != buttonDrawable)
				tempBtn.setBackgroundDrawable(buttonDrawable);
			tempBtn.setOnCheckedChangeListener(new ButtonCheckListener(this));
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,1f);
			buttons.add(tempBtn);
			addView(tempBtn,params);
		}
	}
	private void init(Context context) {
		this.setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
	}
	public void selectIndex(int index) {
		// A negative index is ignored. Checking the new button fires ButtonCheckListener, which
		// notifies the adapter and updates checkedIndex.
		if(0 <= index){
			if(-1 != checkedIndex)buttons.get(checkedIndex).setChecked(false);
			buttons.get(index).setChecked(true);
		}
	}
	public void setButtonSwitchItemAdapter(ButtonSwitchItemAdapter adapter) {
		this.adapter = adapter;
		if(null != this.adapter)this.populateButtons();
	}
}
