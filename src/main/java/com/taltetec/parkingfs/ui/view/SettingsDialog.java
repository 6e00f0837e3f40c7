/*
 * Shows a map-settings dialog where three radio buttons pick the map layer kind (PARK, TESLA or
 * ROADSIDE) and the rows beneath switch display options for that kind. The chosen kind is read
 * from and written back to the MapPresenter singleton and kept in the mode field, on which every
 * toggle reads and writes its flag before repainting its on/off image. Construction runs
 * setContentView, view lookup and listener registration, then restores the saved kind, whose radio
 * check comes back through onCheckedChanged. Panel switching happens in modeForRadio, while
 * updateMode sets the controls to match the current kind's flags.
 */
package com.taltetec.parkingfs.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.lidroid.xutils.util.LogUtils;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.base.MapLayer;
import com.taltetec.parkingfs.base.MapPresenter;

public class SettingsDialog extends Dialog implements View.OnClickListener,RadioGroup.OnCheckedChangeListener {

	private RelativeLayout dailogRoot;
	private LinearLayout dialogLayout;
	private RadioButton  centerRadio,rightRadio,leftRadio;
	private RadioGroup modeGroup;
	private LinearLayout leftLinear,centerLinear,rightLinear,showLeftLayout,showRightLayout,roadsideShowLeft;
	private ImageView closeButton,imageLeft,imageRight,remainRoadsideStatus,searchRoadsideImage,laveParkingStatus;
	private RelativeLayout laveParkingLayout,remainRoadsideLayout,searchRoadsideLayout,searchInViewLayout;
	private ImageView searchInViewImage;
	private LinearLayout chargingShowLeft;
	private ImageView chargingImageLeft;
	private LinearLayout chargingShowRight;
	private ImageView chargingRightImage,chargingInviewStatus;
	private RelativeLayout chargingInviewLayout;
	/**
	 * Current layer kind; updateBackgrounds, toggleSetting and the other toggles read and store
	 * their flags on this object rather than on a parameter, so it must be assigned before any of
	 * them runs.
	 */
	private MapLayer.LayerKind mode;
	// the first radio check comes from restoring the saved mode and must not switch panels
	private boolean initialCheck = true;

	/**
	 * Builds the whole view tree in the constructor, so every field is ready before show() or any
	 * click.
	 */
	public SettingsDialog(Context context, int theme) {
		super(context, theme);
		initDialog(context);
	}


	private void initViews() {

		dailogRoot = (RelativeLayout) findViewById(R.id.setdialog_relative);
		leftLinear = (LinearLayout) findViewById(R.id.dialog_left_linear);
		modeGroup = (RadioGroup)findViewById(R.id.setdialog_radiogroup);
		rightLinear =  (LinearLayout)findViewById(R.id.dialog_right_linear);
		centerLinear = (LinearLayout) findViewById(R.id.dialog_center_linear);
		closeButton = (ImageView)findViewById(R.id.dialog_close);
		dialogLayout =  (LinearLayout)findViewById(R.id.dialog_layout);
		leftRadio = (RadioButton) findViewById(R.id.radiobutton_left);
		rightRadio = (RadioButton) findViewById(R.id.radiobutton_right);
		centerRadio =  (RadioButton) findViewById(R.id.radiobutton_center);
		showLeftLayout =  (LinearLayout)findViewById(R.id.show_left);
		showRightLayout =  (LinearLayout)findViewById(R.id.show_right);
		roadsideShowLeft =  (LinearLayout)findViewById(R.id.roadside_show_left);
		imageLeft = (ImageView)findViewById(R.id.image_left);
		imageRight = (ImageView)findViewById(R.id.image_right);
		remainRoadsideStatus  =(ImageView)findViewById(R.id.remain_roadside_status);
		searchRoadsideImage  =(ImageView)findViewById(R.id.search_roadside_image);
		laveParkingLayout = (RelativeLayout)findViewById(R.id.settings_lave_parking_layout);
		remainRoadsideLayout = (RelativeLayout)findViewById(R.id.settings_remain_roadside_parking_layout);
		searchRoadsideLayout = (RelativeLayout) findViewById(R.id.search_roadside_layout);
		laveParkingStatus = (ImageView) findViewById(R.id.lavepark_status);
		searchInViewLayout = (RelativeLayout) findViewById(R.id.search_in_view_layout);
		searchInViewImage = (ImageView) findViewById(R.id.search_in_view_image);
		chargingShowLeft = (LinearLayout) findViewById(R.id.charging_show_left);
		chargingImageLeft = (ImageView) findViewById(R.id.charging_image_left);
		chargingShowRight = (LinearLayout) findViewById(R.id.charging_show_right);
		chargingRightImage = (ImageView) findViewById(R.id.charging_image_right);
		chargingInviewLayout = (RelativeLayout) findViewById(R.id.charging_inview_layout);
		chargingInviewStatus = (ImageView) findViewById(R.id.charging_inview_status);
	}

	/**
	 * Makes one of the three panels visible and hides the other two: 1 and 2 show the right panel,
	 * 3 and 4 the left, 5 the center, and any other value changes nothing. For example
	 * switchToTesla passes 2, so rightLinear becomes VISIBLE and leftLinear and centerLinear
	 * INVISIBLE.
	 */
	private void showPanel(int index){
		switch (index){
			case 1:
				rightLinear.setVisibility(View.VISIBLE);
				leftLinear.setVisibility(View.INVISIBLE);
				centerLinear.setVisibility(View.INVISIBLE);
				break;
			case 2:
				rightLinear.setVisibility(View.VISIBLE);
				leftLinear.setVisibility(View.INVISIBLE);
				centerLinear.setVisibility(View.INVISIBLE);
				break;
			case 3:
				leftLinear.setVisibility(View.VISIBLE);
				rightLinear.setVisibility(View.INVISIBLE);
				centerLinear.setVisibility(View.INVISIBLE);
				break;
			case 4:
				leftLinear.setVisibility(View.VISIBLE);
				rightLinear.setVisibility(View.INVISIBLE);
				centerLinear.setVisibility(View.INVISIBLE);
				break;
			case 5:
				centerLinear.setVisibility(View.VISIBLE);
				rightLinear.setVisibility(View.INVISIBLE);
				leftLinear.setVisibility(View.INVISIBLE);
				break;
		}
	}

	private void initDialog(Context context){

		// The layout must be set before initViews, since findViewById only finds views in the
		// content already set; without it every field would be null.
		setContentView(R.layout.setdialog_tesila);
		initViews();
		setClickListeners();

		// The field is set before updateMode because the helpers it calls read the field, not the
		// parameter.
		mode = MapPresenter.getInstance().getMapType();
		updateMode(mode);
	}

	/**
	 * Highlights one side of a left/right pair and stores the choice on the current mode: with
	 * showingRight true the right view gets the green right drawable and the left turns
	 * transparent, with false the reverse.
	 */
	private void updateBackgrounds(View from, View to, boolean showingRight) {
		if (showingRight) {
			from.setBackgroundResource(R.color.transparent);
			to.setBackgroundResource(R.drawable.wane_green_right);
		} else {
			from.setBackgroundResource(R.drawable.wane_green_left);
			to.setBackgroundResource(R.color.transparent);
		}

		mode.setShowingRight(showingRight);
	}

	/**
	 * Reads the searchInView flag of the current mode; with shouldToggle false it only repaints
	 * the switch from the stored value, with true it flips and stores the flag first, so a stored
	 * true becomes false and the image shows settings_off. The PARK and TESLA rows both use it
	 * with different images.
	 */
	private void toggleSetting(View toggleButton, boolean shouldToggle) {

		boolean on = mode.isSearchInView();

		if (shouldToggle) {
			on = !on;
			mode.setSearchInView(on);
		}

		if (on) {
			toggleButton.setBackgroundResource(R.drawable.settings_on);
		} else {
			toggleButton.setBackgroundResource(R.drawable.settings_off);
		}
	}

	/**
	 * Brings the controls in line with the given kind; the setChecked calls here are how the
	 * restored kind reaches onCheckedChanged during construction. A kind other than the three
	 * listed leaves the views untouched.
	 */
	private void updateMode(MapLayer.LayerKind mode) {
		if (MapLayer.LayerKind.PARK.equals(mode)) {
			rightLinear.setVisibility(View.INVISIBLE);
			leftRadio.setChecked(true);
			updateBackgrounds(imageLeft, imageRight, mode.isShowingRight());
			toggleParkStatus(false);
			toggleSetting(searchInViewImage, false);

		} else if (MapLayer.LayerKind.TESLA.equals(mode)) {
			rightLinear.setVisibility(View.VISIBLE);
			rightRadio.setChecked(true);
			updateBackgrounds(chargingImageLeft, chargingRightImage, mode.isShowingRight());
			toggleSetting(chargingInviewStatus, false);
		} else if (MapLayer.LayerKind.ROADSIDE.equals(mode)) {
			centerLinear.setVisibility(View.VISIBLE);
			centerRadio.setChecked(true);
			toggleRoadsideStatus(false);
			toggleSearchRoadside(false);
			LogUtils.i("--------- 打开路边停车 ----------");
		}
	}

	/**
	 * Same read-or-flip pattern as toggleSetting, but on the showRemaining flag and the PARK row
	 * image.
	 */
	private void toggleParkStatus(boolean shouldToggle) {
		LogUtils.d("------>changeParkStatus()");

		boolean on = mode.isShowRemaining();

		if (shouldToggle) {
			on = !on;
			mode.setShowRemaining(on);
		}

		if (on) {
			laveParkingStatus.setBackgroundResource(R.drawable.settings_on);
		} else {
			laveParkingStatus.setBackgroundResource(R.drawable.settings_off);
		}
	}

	/**
	 * Maps a checked radio id to its kind, defaulting to PARK for an unknown id, and switches the
	 * visible panel as a side effect. The first call only clears initialCheck, so restoring the
	 * saved kind during construction runs no switch; later calls with one of the three ids do.
	 */
	private MapLayer.LayerKind modeForRadio(int checkedId) {

		MapLayer.LayerKind mode = MapLayer.LayerKind.PARK;

		switch (checkedId) {
			case R.id.radiobutton_left: {
				if (initialCheck){
					initialCheck = false;
				} else {
					switchToPark();
				}

				mode = MapLayer.LayerKind.PARK;
				break;
			}
			case R.id.radiobutton_right: {
				if (initialCheck) {
					initialCheck = false;
				} else {
					switchToTesla();
				}
				mode = MapLayer.LayerKind.TESLA;
				break;
			}
			case R.id.radiobutton_center: {
				if (initialCheck) {
					initialCheck = false;
				} else {
					switchToRoadside();
				}

				mode = MapLayer.LayerKind.ROADSIDE;
				break;
			}
		}

		return mode;
	}

	/**
	 * 为视图注册事件
	 */
	private void setClickListeners() {

		closeButton.setOnClickListener(this);
		dailogRoot.setOnClickListener(this);
		// Registered before updateMode runs in initDialog, so the setChecked there already reaches
		// onCheckedChanged.
		modeGroup.setOnCheckedChangeListener(this);
		laveParkingLayout.setOnClickListener(this);
		remainRoadsideLayout.setOnClickListener(this);
		searchRoadsideLayout.setOnClickListener(this);
		searchInViewLayout.setOnClickListener(this);
		showLeftLayout.setOnClickListener(this);
		showRightLayout.setOnClickListener(this);
		roadsideShowLeft.setOnClickListener(this);
		chargingShowLeft.setOnClickListener(this);
		chargingShowRight.setOnClickListener(this);
		chargingInviewLayout.setOnClickListener(this);
	}

	/**
	 * Uses the same showRemaining flag as toggleParkStatus, shown on the roadside row image
	 * instead.
	 */
	private void toggleRoadsideStatus(boolean shouldToggle) {
		LogUtils.d("------>changeRoadsideStatus()");

		boolean on = mode.isShowRemaining();

		if (shouldToggle) {
			on = !on;
			mode.setShowRemaining(on);
		}

		if (on) {
			remainRoadsideStatus.setBackgroundResource(R.drawable.settings_on);
		} else {
			remainRoadsideStatus.setBackgroundResource(R.drawable.settings_off);
		}
	}

	private void switchToPark() {
		LogUtils.d("------>changeToPark()");
		showPanel(3);
	}

	/**
	 * Shares the searchInView flag with toggleSetting, repainting the roadside row image.
	 */
	private void toggleSearchRoadside(boolean shouldToggle) {
		boolean on = mode.isSearchInView();

		if (shouldToggle) {
			on = !on;
			mode.setSearchInView(on);
		}

		if (on) {
			searchRoadsideImage.setBackgroundResource(R.drawable.settings_on);
		} else {
			searchRoadsideImage.setBackgroundResource(R.drawable.settings_off);
		}
	}

	private void switchToTesla() {
		LogUtils.d("------>changeToTesla()");
		showPanel(2);
	}

	private void switchToRoadside() {
		LogUtils.d("------>changeToRoadside()");
		showPanel(5);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// The exit animation is started on the inner layout once the base dismiss has run.
		Animation anim  = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_exit);
		dialogLayout.startAnimation(anim);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		LogUtils.d("------>onCheckedChanged()");

		// Only the mode group is handled; the chosen kind is computed (switching panels), saved in
		// MapPresenter, then applied to the controls, in that order so updateMode sees the new
		// field value.
		switch (group.getId()) {
			case R.id.setdialog_radiogroup: {
				mode = modeForRadio(checkedId);
				MapPresenter.getInstance().setMapType(mode);
				updateMode(mode);
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			// A tap on the root layout or on the close image closes the dialog.
			case R.id.setdialog_relative:
			case R.id.dialog_close: {
				dismiss();
				break;
			}

			case R.id.search_in_view_layout: {
				toggleSetting(searchInViewImage, true);
				break;
			}
			case R.id.search_roadside_layout: {
				toggleSearchRoadside(true);
				break;
			}
			case R.id.show_left: {
				updateBackgrounds(imageLeft, imageRight, false);
				break;
			}
			case R.id.show_right: {
				updateBackgrounds(imageLeft, imageRight, true);
				break;
			}
			case R.id.settings_lave_parking_layout: {
				toggleParkStatus(true);
				break;
			}
			case R.id.settings_remain_roadside_parking_layout: {
				toggleRoadsideStatus(true);
				break;
			}
			case R.id.charging_show_left: {
				updateBackgrounds(chargingImageLeft, chargingRightImage, false);
				break;
			}
			case R.id.charging_show_right: {
				updateBackgrounds(chargingImageLeft, chargingRightImage, true);
				break;
			}
			case R.id.charging_inview_layout: {
				toggleSetting(chargingInviewStatus, true);
				break;
			}
			// Only logs; this row changes no setting.
			case R.id.roadside_show_left: {

				LogUtils.i("路边停车只显示剩余车位");
				break;
			}
		}
	}

	@Override
	public void show() {
		// The enter animation starts before super.show so it is already running when the dialog
		// appears.
		Animation anim  = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_enter);
		dialogLayout.startAnimation(anim);
		super.show();
	}


}
