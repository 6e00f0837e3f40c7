/*
 * Supplies a two-item ButtonSwitchView with its labels, text colors and separator views for
 * NaviPageActivity, and swaps that activity's map and list fragments when the selection moves.
 * Position 0 is the map-mode item and any other position is the list-mode item. Selection changes
 * read the activity's fm, naviMapFragment and naviListFragment fields, so those must be set before
 * the switch reports a change.
 */
package com.taltetec.parkingfs.ui.navigation;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.lidroid.xutils.util.LogUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.view.ButtonSwitchView;

class NaviPageTabProvider implements ButtonSwitchView.ButtonSwitchItemAdapter {

	final NaviPageActivity activity;

	NaviPageTabProvider(NaviPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public String getItemText(int position) {
		// Any position other than 0 gets the list-mode label, so only 0 and 1 are meaningful with
		// a count of 2.
		return this.activity.getResources().getString(position == 0 ? R.string.map_model : R.string.list_model);
	}

	@Override
	public float getTextSize(int position) {
		return 16;
	}

	@Override
	public int[] getPadding(int position) {
		// Padding, background drawable and button drawable are all left null for every position.
		return null;
	}

	@Override
	public ColorStateList getTextColor(int position) {
		return this.activity.getResources().getColorStateList(R.color.selector_navi_page_tab_text);
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public void onSelectionChanged(int oldPosition, int currentPosition) {
		LogUtils.i("didItemSelected:" + oldPosition + ";" + currentPosition);
		// Reselecting the current item does nothing, so no empty transaction is committed.
		if (oldPosition != currentPosition) {
			FragmentTransaction ft = this.activity.fm.beginTransaction();
			// Selecting position 0 hides naviListFragment and shows naviMapFragment, and position 1
			// does the opposite.
			ft.hide(currentPosition == 0 ? this.activity.naviListFragment : this.activity.naviMapFragment);
			ft.show(currentPosition == 0 ? this.activity.naviMapFragment : this.activity.naviListFragment);
			ft.commit();
		}
	}

	@Override
	public Drawable getBackgroundDrawable(int position) {
		return null;
	}

	@Override
	public Drawable getButtonDrawable(int position) {
		return null;
	}

	@Override
	public View getExtraView(int position) {
		// Each call builds a new plain separator filled with d_color, dimen_02 wide and dimen_30
		// high, using RadioGroup layout params.
		View view = new View(this.activity);
		view.setBackgroundColor(this.activity.getResources().getColor(R.color.d_color));
		int width = this.activity.getResources().getDimensionPixelSize(R.dimen.dimen_02);
		int height = this.activity.getResources().getDimensionPixelSize(R.dimen.dimen_30);
		view.setLayoutParams(new RadioGroup.LayoutParams(width, height));
		return view;
	}

}
