/*
 * Collects a booking for an airport parking stop in a dialog (name, phone, plate, parking time and
 * check time) and hands it out as an AirportStopBean. onCreate inflates the layout, binds the
 * views, then fills them from a bean passed earlier. The helper listener classes in this package
 * write back into the package-visible fields: the time and plate texts, selectDialog, timePicker
 * and pickTarget. One shared time picker serves both time rows, and pickTarget records which row
 * opened it. Commit and close go to ConfirmListener callbacks, and an InputWatcher on every field
 * enables the commit button only while the input is complete.
 */
package com.taltetec.parkingfs.ui.airportstop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavik.parkingwelogic.bean.request.AirportStopBean;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.view.timepopupwindow.TimePopupWindow;
import com.taltetec.parkingfs.util.BottomDialog;
import com.taltetec.parkingfs.util.MaskTransformation;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AirportStopDialog extends Dialog implements View.OnClickListener {

	/**
	 * Cast to Activity for the layout inflater and the window manager, so the dialog must be built
	 * with an Activity context or those casts throw ClassCastException.
	 */
	private Context context;
	/**
	 * Either may be null: close then falls back to dismiss, and commit then does nothing.
	 */
	private ConfirmListener commitListener, closeListener;
	private Button commitButton;
	private ImageButton closeButton;
	private LinearLayout parkTimeLayout, takeTimesLayout;
	private TextView titleText, operatorText;
	/**
	 * Package-visible so TimePickedListener can write the formatted time into them.
	 */
	TextView parkTimeText, checkTimeText;
	private EditText nameEdit, phoneEdit, carNoEdit;
	/**
	 * Replaced by each showOptionGrid call; the item listeners dismiss whichever instance is
	 * current.
	 */
	BottomDialog selectDialog;
	/**
	 * Plate prefixes picked from the province and character grids and placed in front of the typed
	 * number in buildBean.
	 */
	TextView provinceText, characterText;
	private String operatorName;

	/**
	 * Receives the dialog itself so the handler can read its fields and decide whether to dismiss
	 * it.
	 */
	public interface ConfirmListener {
		public void onConfirm(AirportStopDialog dialog);
	}

	/**
	 * Kept until onCreate, because the views do not exist before then; setBean applies it once
	 * they are bound.
	 */
	private AirportStopBean stopBean = null;

	/**
	 * A tap outside does not close the dialog, but back still does; the bean prefills the form
	 * when the dialog is created.
	 */
	public AirportStopDialog(Context context,AirportStopBean bean, String operatorName) {
		super(context, R.style.alert_dialog);
		this.context = context;
		stopBean = bean;
		this.operatorName = operatorName;
		setCancelable(true);
		setCanceledOnTouchOutside(false);
	}
	
	/**
	 * Leaves stopBean null, so setBean in onCreate skips filling and the form starts empty.
	 */
	public AirportStopDialog(Context context, String operatorName) {
		super(context, R.style.alert_dialog);
		this.context = context;
		this.operatorName = operatorName;
		setCancelable(true);
		setCanceledOnTouchOutside(false);
	}

	TimePopupWindow timePicker;
	// 1: the picked time goes to the parking time, 2: to the check time
	int pickTarget;

	/**
	 * Minute precision with seconds dropped; a new formatter is made on each call, using the
	 * default locale and time zone.
	 */
	public static String formatTime(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return format.format(date);
	}

	/**
	 * Builds a bottom sheet holding a grid of options. Type 1 lists the province array and type 2
	 * the character array, and an item click writes into provinceText or characterText. Any other
	 * type leaves the grid without an adapter. The caller must show selectDialog afterwards.
	 */
	private void showOptionGrid(int type) {
		LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		View gridView = inflater.inflate(R.layout.dialog_gridview, null);
		GridView grid = (GridView) gridView.findViewById(R.id.select_gridview);
		switch (type) {
		case 1:
			String[] all_province = context.getResources().getStringArray(
					R.array.all_province);
			ArrayAdapter<String> province = new ArrayAdapter<String>(context,
					R.layout.comment_text, all_province);
			grid.setAdapter(province);
			grid.setOnItemClickListener(new ProvinceItemClickListener(this,province));
			break;
		case 2:
			String[] all_characters = context.getResources().getStringArray(
					R.array.all_characters);
			ArrayAdapter<String> characters = new ArrayAdapter<String>(context,
					R.layout.comment_text, all_characters);
			grid.setAdapter(characters);
			grid.setOnItemClickListener(new CharacterItemClickListener(this,characters));
			break;
		default:
			break;
		}

		// The sheet's window width is set to the display width so the grid spans the screen.
		selectDialog = new BottomDialog(this.context, gridView);
		Display currentDisplay = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		WindowManager.LayoutParams dialogWindowAttributes = selectDialog
				.getWindow().getAttributes();
		dialogWindowAttributes.width = currentDisplay.getWidth();

		selectDialog.getWindow().setAttributes(dialogWindowAttributes);
		}
	
	/**
	 * Updates the label only once it is bound and the name is non-null, which is why onCreate
	 * calls it after bindViews.
	 */
	private void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
		if(operatorText!=null&&this.operatorName!=null)
			operatorText.setText("代泊服务商:"+this.operatorName);
	}
		
	/**
	 * Must run after setContentView, because every findViewById here looks in the dialog's content
	 * view.
	 */
	private void bindViews() {
		commitButton = (Button) findViewById(R.id.dialog_air_commit);
		closeButton = (ImageButton) findViewById(R.id.dialog_air_close);
		parkTimeLayout = (LinearLayout) findViewById(R.id.dialog_air_linear);
		takeTimesLayout = (LinearLayout) findViewById(R.id.dialog_air_taketimes_linear);
		provinceText = (TextView) findViewById(R.id.dialog_air_car_sf);
		characterText = (TextView) findViewById(R.id.dialog_air_zm);
		carNoEdit = (EditText) findViewById(R.id.dialog_air_car);
		nameEdit = (EditText) findViewById(R.id.dialog_air_name);
		parkTimeText = (TextView) findViewById(R.id.dialog_air_time);
		titleText = (TextView) findViewById(R.id.title_flag);
		checkTimeText = (TextView) findViewById(R.id.dialog_air_take_times);
		phoneEdit = (EditText) findViewById(R.id.dialog_air_phone);
		operatorText = (TextView) findViewById(R.id.dialog_operators_name);

		commitButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		// initTimePicker below sets new listeners on these two layouts and replaces these, so
		// their taps go to the time picker rather than to onClick.
		parkTimeLayout.setOnClickListener(this);
		takeTimesLayout.setOnClickListener(this);
		provinceText.setOnClickListener(this);
		characterText.setOnClickListener(this);
		initTimePicker();
		// A transformation changes only the displayed text; getText in buildBean still returns
		// what was typed.
		carNoEdit.setTransformationMethod(new MaskTransformation());
		// Each field gets its own watcher, but all run the same check, so editing any one field
		// re-evaluates the whole form.
		nameEdit.addTextChangedListener(new InputWatcher());
		parkTimeText.addTextChangedListener(new InputWatcher());
		checkTimeText.addTextChangedListener(new InputWatcher());
		phoneEdit.addTextChangedListener(new InputWatcher());
		carNoEdit.addTextChangedListener(new InputWatcher());
	}

	/**
	 * Returns null until onCreate has bound the views. Otherwise it returns a new bean built from
	 * the current texts, with the plate rebuilt as province plus character plus typed number, the
	 * reverse of the split in setBean.
	 */
	public AirportStopBean buildBean() {
		AirportStopBean bean = null;
		if (nameEdit != null && parkTimeText != null && checkTimeText != null
				&& phoneEdit != null && carNoEdit != null) {
			bean = new AirportStopBean();
			bean.setUsername(nameEdit.getText().toString());
			bean.setParkingTime(parkTimeText.getText().toString());
			bean.setCheckTime(checkTimeText.getText().toString());
			bean.setCarNo(provinceText.getText().toString() + characterText.getText().toString()
					+ carNoEdit.getText().toString());
			bean.setPhone(phoneEdit.getText().toString());
		}
		return bean;
	}

	public AirportStopDialog setCommitListener(ConfirmListener listener) {
		this.commitListener = listener;
		return this;
	}

	/**
	 * Always stores the bean, but fills the views only when they are bound and the bean is
	 * non-null. Setting these texts fires the InputWatchers, so the commit button state matches
	 * the prefilled data.
	 */
	public void setBean(AirportStopBean bean) {
		this.stopBean = bean;
		if (nameEdit != null && parkTimeText != null && checkTimeText != null
				&& phoneEdit != null && carNoEdit != null && bean != null) {
			nameEdit.setText(bean.getUsername());
			parkTimeText.setText(bean.getParkingTime());
			checkTimeText.setText(bean.getCheckTime());
			String carNo = bean.getCarNo() == null ? "" : bean.getCarNo();
			// Plates longer than two characters are split: for ABC123, A goes to the province, B
			// to the character and C123 to the edit box. Plates of two characters or fewer stay
			// whole in the edit box, and the prefixes keep their previous text.
			if (carNo.length() > 2) {
				provinceText.setText(carNo.substring(0, 1));
				characterText.setText(carNo.substring(1, 2));
				carNo = carNo.substring(2);
			}
			carNoEdit.setText(carNo);
			phoneEdit.setText(bean.getPhone());
		}
	}

	/**
	 * Returns an empty string, not null, before the views are bound.
	 */
	public String getPhone() {
		if (phoneEdit != null)
			return phoneEdit.getText().toString();
		else
			return "";
	}

	/**
	 * Back presses and cancel() end here and only dismiss, so the cancel notification that
	 * Dialog.cancel would send is not sent.
	 */
	@Override
	public void cancel() {
		dismiss();
	}

	/**
	 * The time rows are not handled here, because initTimePicker gave their layouts their own
	 * listeners.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.dialog_air_close:
			if (closeListener != null) {
				closeListener.onConfirm(this);
			} else {
				dismiss();
			}
			break;
		// A new grid sheet is built on every tap and then shown.
		case R.id.dialog_air_car_sf:
			showOptionGrid(1);
			selectDialog.show();
			break;
		case R.id.dialog_air_zm:
			showOptionGrid(2);
			selectDialog.show();
			break;
		// The dialog stays open, and closing it is up to the commit listener; for example,
		// PhoneCheckListener dismisses only on a valid phone.
		case R.id.dialog_air_commit:
			if (commitListener != null) {
				commitListener.onConfirm(this);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Needs parkTimeLayout and takeTimesLayout already bound, so it is called after bindViews has
	 * looked them up.
	 */
	private void initTimePicker() {
		timePicker = new TimePopupWindow(context, TimePopupWindow.TimeRange.ALL);
		Display currentDisplay = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		WindowManager.LayoutParams dialogWindowAttributes = timePicker.getWindow()
				.getAttributes();
		dialogWindowAttributes.width = currentDisplay.getWidth();

		timePicker.getWindow().setAttributes(dialogWindowAttributes);
		// One picker serves both rows: the row listeners set pickTarget before showing it, and
		// TimePickedListener reads it when a date is selected.
		timePicker
				.setDateSelectListener(new TimePickedListener(this));
		parkTimeLayout.setOnClickListener(new ParkTimeClickListener(this));
		takeTimesLayout
				.setOnClickListener(new CheckTimeClickListener(this));
	}

	/**
	 * The phone must have an exact untrimmed length, while the other fields are trimmed, so a
	 * field holding only whitespace does not count as filled.
	 */
	private class InputWatcher implements TextWatcher {
		// Enables the commit button only when every field is filled and the phone has 11 digits
		@Override
		public void afterTextChanged(Editable arg0) {
			if (phoneEdit.getText().toString().length() == 11
					&& nameEdit.getText().toString().trim().length() > 0
					&& parkTimeText.getText().toString().trim().length() > 0
					&& checkTimeText.getText().toString().trim().length() > 0
					&& carNoEdit.getText().toString().trim().length() > 0) {
				commitButton.setEnabled(true);
			} else {
				commitButton.setEnabled(false);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
		}

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
		}
	}

	/**
	 * Order matters: content view first, then bindViews, then operator name and bean, because the
	 * last two only write to views that are already bound.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_airportstop);
		bindViews();
		setOperatorName(operatorName);
		setBean(stopBean);
	}
}
