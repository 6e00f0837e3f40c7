/*
 * Lets the user correct one attribute of a parking record, chosen by the "type" extra: 0 name, 2
 * address, 3 price, 4 total, or 5 free-text other error. The type indexes three string-array
 * resources for the title and labels and selects the layout. The label shows the current value
 * from the ParkingDetail extra, and the edit box is prefilled from separate extras. The top-right
 * action returns a result intent with "hasNew" and the trimmed new value under a per-type key.
 * Type 3 also offers a photo chosen through PhotoPicker and a bottom dialog, and returns that
 * photo's path.
 */
package com.taltetec.parkingfs.errorcorrection;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dratavik.parkingwelogic.bean.data.ParkingDetail;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.adapter.ImageChooseAdapter;
import com.taltetec.parkingfs.ui.BaseActivity;
import com.taltetec.parkingfs.util.BottomDialog;
import com.taltetec.parkingfs.util.PhotoPicker;

public class ErrorCorrection extends BaseActivity implements View.OnClickListener {
	/**
	 * Starts at 5 but is overwritten from the "type" extra in setContentView() before anything
	 * reads it; it picks the layout, the resource-array entries and the result keys.
	 */
	private int type = 5;
	@ViewInject(R.id.new_text)
	private TextView new_text;
	@ViewInject(R.id.new_edit)
	private EditText new_edit;
	@ViewInject(R.id.old_text)
	private TextView old_text;
	@ViewInject(R.id.add_image_linear)
	private LinearLayout add_image_linear;
	@ViewInject(R.id.add_button)
	private ImageView add_button;

	@ViewInject(R.id.other_error_text)
	private EditText other_error_text;
	@ViewInject(R.id.other_error_length)
	private TextView other_error_length;
	private ParkingDetail detail = null;

	/**
	 * Loaded from resources on first use and indexed by type, so type 2 takes element 2 of
	 * all_error for the title, of all_old_text for the old label and of all_new_text for the new
	 * label.
	 */
	private String[] allTitle;
	private String[] allOldText;
	private String[] allNewText;

	/**
	 * Created only for type 3, before setOldImage and before the add button can be clicked.
	 */
	PhotoPicker cameraUtil;

	BottomDialog bottomDialog;

	private void addRightView() {
		View top_right_view_layout = getLayoutInflater().inflate(
				R.layout.error_title_right, null);
		setRightView(top_right_view_layout);
	}

	/**
	 * Builds the bottom dialog from image_choose_lists; item taps go to ImageChooseItemListener,
	 * and the cancel view is routed to onClick, which dismisses the dialog.
	 */
	private void dialogInit() {
		View contentView = getLayoutInflater().inflate(R.layout.add_iamge_dialog,
				null);
		ListView image_choose_list = (ListView) contentView
				.findViewById(R.id.image_choose_list);
		TextView image_choose_cancel = (TextView) contentView
				.findViewById(R.id.image_choose_cancel);
		image_choose_list
				.setAdapter(new ImageChooseAdapter(this, getResources()
						.getStringArray(R.array.image_choose_lists)));
		image_choose_list
				.setOnItemClickListener(new ImageChooseItemListener(this));
		bottomDialog = new BottomDialog(this, contentView);
		image_choose_cancel.setOnClickListener(this);
	}

	/**
	 * Type 5 checks the other-error box and every other type checks new_edit; text that is only
	 * whitespace is trimmed away and counts as nothing new.
	 */
	private boolean hasNew() {
		if (type == 5) {
			if (other_error_text.getText().toString().trim().length() > 0) {
				return true;
			}
		} else {
			if (new_edit.getText().toString().trim().length() > 0) {
				return true;
			}
		}
		return false;
	}

	private void setContentView() {
		Intent intent = getIntent();
		// A missing "type" extra falls back to 3, the price form.
		type = intent.getIntExtra("type", 3);
		detail = (ParkingDetail) intent.getSerializableExtra("parkDetail");
		LogUtils.v("------------parkname：" + detail.getName());
		addRightView();
		updateTitle();
		// Each case sets its layout first and only then fills the labels and edit box from that
		// layout.
		switch (type) {
		case 0:
		case 2:
			setContentView(R.layout.errorcorrection);
			undateOldText();
			undateNewText();
			showAddImage();
			break;
		case 3:
			cameraUtil = PhotoPicker.create(this);
			setContentView(R.layout.errorcorrection);
			undateOldText();
			undateNewText();
			showAddImage();
			// Price and total accept only numeric keyboard input.
			new_edit.setInputType(InputType.TYPE_CLASS_NUMBER);
			// A "filePath" extra brings back a photo chosen earlier and shows it on the add
			// button.
			setOldImage(intent.getStringExtra("filePath"));
			break;

		case 4:
			setContentView(R.layout.errorcorrection);
			undateOldText();
			undateNewText();
			showAddImage();
			new_edit.setInputType(InputType.TYPE_CLASS_NUMBER);
			break;
		case 5:
			setContentView(R.layout.other_error);
			updateOtherErrorText();
			setOthererrorLength();
			updateOthererrorLength();
			break;
		}
	}

	private void setOldImage(String filePath) {
		LogUtils.i("-------------path---" + filePath);
		// A null or empty path leaves the add button as it is.
		if (filePath != null && !filePath.equals("")) {
			cameraUtil.setCurrentPath(filePath);
			cameraUtil.showImage(add_button);
		}

	}

	final void setOthererrorLength() {
		// Shows the current length against 255; for example, 12 characters gives "(12/255)".
		other_error_length.setText("(" + other_error_text.length() + "/255)");
	}

	/**
	 * "hasNew" is always put; the value itself is added only when non-blank, while type 3 adds the
	 * photo path even when no new text was entered.
	 */
	private void setResult() {
		Intent intent = new Intent();
		intent.putExtra("hasNew", hasNew());
		if (hasNew()) {
			if (type == 5) {
				intent.putExtra("other", other_error_text.getText().toString()
						.trim());
			} else {
				updateParkingDetail(intent);
			}
		}
		if (type == 3) {
			intent.putExtra("path", cameraUtil.getCurrentPath());
		}
		setResult(RESULT_OK, intent);
	}

	private void showAddImage() {
		// Only the price form shows the image row and wires the add button to open the dialog.
		if (type == 3) {
			add_image_linear.setVisibility(View.VISIBLE);
			dialogInit();
			add_button.setOnClickListener(this);
		} else {
			add_image_linear.setVisibility(View.GONE);
		}
	}

	private void undateNewText() {
		if (allNewText == null) {
			allNewText = getResources().getStringArray(R.array.all_new_text);
		}
		// The label is the array entry plus a colon, for example allNewText[3] + ":" for price.
		new_text.setText(allNewText[type] + ":");
		if (detail != null) {
			switch (type) {
			case 0:
				// The prefill comes from intent extras, not from detail; detail only decides
				// whether any prefill happens.
				String name = getIntent().getStringExtra("parkName");
				LogUtils.v("parkName: " + name);
				new_edit.setText(name);
				break;
			case 2:
				String address = getIntent().getStringExtra("address");
				LogUtils.v("address: " + address);
				new_edit.setText(address);
				break;
			case 3:
				String price = getIntent().getStringExtra("price");
				LogUtils.v("price: " + price);
				new_edit.setText(price);
				break;
			case 4:
				int total = getIntent().getIntExtra("total", 0);
				// A total of 0, which is also the default when the extra is missing, leaves the
				// box empty instead of showing "0".
				if (total != 0) {
					String str = total + "";
					new_edit.setText(str);
				}
				break;
			}
		}
	}

	private void undateOldText() {
		if (allOldText == null) {
			allOldText = getResources().getStringArray(R.array.all_old_text);
		}
		// The label text is followed by the value currently stored in detail for the same field.
		old_text.setText(allOldText[type] + ":");
		if (detail != null) {
			switch (type) {
			case 0:
				old_text.append(detail.getName());
				break;
			case 2:
				old_text.append(detail.getAddr());
				break;
			case 3:
				old_text.append(detail.getPrice());

				break;
			case 4:
				old_text.append(detail.getTotal());
				break;
			}
		}
	}

	private void updateOtherErrorText() {
		String other = getIntent().getStringExtra("other");
		LogUtils.v("other: " + other);
		// TextUtils.isEmpty treats both null and "" as empty, so the box is left blank for either.
		if (!TextUtils.isEmpty(other)) {
			other_error_text.setText(other);
		}
	}

	private void updateOthererrorLength() {
		// Later edits go to OtherErrorTextWatcher; the counter text has already been set once by
		// setOthererrorLength.
		other_error_text.addTextChangedListener(new OtherErrorTextWatcher(this));
	}

	
	private void updateParkingDetail(Intent intent) {
		// The return keys differ from the incoming ones except for the name: address goes back as
		// parkAddr, price as parkPrice, and total as parkTotal, a String even though it arrived as
		// an int.
		String info = new_edit.getText().toString().trim();
		switch (type) {
		case 0:
			intent.putExtra("parkName", info);
			break;
		case 2:
			intent.putExtra("parkAddr", info);
			break;
		case 3:
			intent.putExtra("parkPrice", info);
			break;
		case 4:
			intent.putExtra("parkTotal", info);
			break;
		}
	}

	private void updateTitle() {
		if (allTitle == null) {
			allTitle = getResources().getStringArray(R.array.all_error);
		}
		setTopTitle(allTitle[type]);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		LogUtils.i("--------------");
		// The photo result is forwarded only when the add button view exists, and the picker draws
		// the result into it.
		if (add_button != null)
			cameraUtil.onActivityResult(requestCode, resultCode, data,
					add_button);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_button:
			bottomDialog.show();
			break;

		case R.id.image_choose_cancel:
			bottomDialog.dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Calls this class's no-argument setContentView(), which reads the intent and then sets
		// the layout itself.
		setContentView();
	}

	@Override
	protected void top_left_onClick() {
		super.top_left_onClick();
	}

	@Override
	protected void top_right_onClick() {
		// Publishes the result before finish(), so the caller receives it; the top-left handler
		// sets no result here.
		super.top_right_onClick();
		setResult();
		finish();
	}

	
}
