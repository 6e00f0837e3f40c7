/*
 * Builds the whole dialog layout in code as one column: title, a divider, body, rows, check box
 * and a row of equal-width buttons. Callers fill it through the setters and add methods before
 * showing it, and each add call replaces what an earlier call added. Taps route through onButton
 * or the row listeners, and the buttonClicked flag lets the dismiss listener tell a tap from a
 * cancel.
 */
package com.taltetec.parkingfs.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;

/**
 * The app's prompt: a title, a line under it, a body text or a list of rows, an optional
 * "don't show again" box and a row of buttons. A button of a ButtonCallback dialog closes it
 * and reports its index (0 = first button); a UtilDialogClickListener gets the dialog and the
 * index and closes it itself.
 */
public class UtilDialog extends Dialog {

	public interface ButtonCallback {
		void onButtonClick(int which);
	}

	/** A ButtonCallback that also hears when the dialog is closed without a button. */
	public interface DismissCallback extends ButtonCallback {
		void onDismiss();
	}

	public interface ListItemCallback {
		void onListItemClick(int which);
	}

	public interface UtilDialogClickListener {
		void onDialogButtonClick(DialogInterface dialog, int which);
	}

	private final ButtonCallback callback;
	private final UtilDialogClickListener clickListener;
	private final TextView title;
	private final View titleLine;
	private final TextView body;
	private final LinearLayout list;
	private final CheckBox check;
	private final LinearLayout buttons;
	/**
	 * Set true just before a button or row tap closes the dialog, so the dismiss listener skips
	 * onDismiss for that close; nothing here sets it back to false.
	 */
	private boolean buttonClicked;

	public UtilDialog(Context context, int theme, ButtonCallback callback) {
		this(context, theme, callback, null);
	}

	public UtilDialog(Context context, int theme, UtilDialogClickListener listener) {
		this(context, theme, null, listener);
	}

	public UtilDialog(Context context, boolean cancelable, int theme, ButtonCallback callback) {
		this(context, theme, callback, null);
		setCancelable(cancelable);
	}

	/**
	 * The public constructors pass a non-null value for at most one of callback and listener, and
	 * that choice decides which path onButton takes.
	 */
	private UtilDialog(Context context, int theme, ButtonCallback callback, UtilDialogClickListener listener) {
		super(context, theme);
		this.callback = callback;
		this.clickListener = listener;
		int pad = DensityUtil.dipToPx(context, 16);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		root.setMinimumWidth(DensityUtil.dipToPx(context, 280));

		title = new TextView(context);
		title.setTextSize(18);
		title.setTextColor(Color.BLACK);
		title.setGravity(Gravity.CENTER);
		title.setPadding(pad, pad, pad, pad / 2);
		// Hidden until setTitleText is called, so a dialog without a title shows only the divider
		// above the body.
		title.setVisibility(View.GONE);
		root.addView(title);

		titleLine = new View(context);
		titleLine.setBackgroundColor(Color.LTGRAY);
		// A height of 2 here is in pixels, not dp.
		root.addView(titleLine, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));

		body = new TextView(context);
		body.setTextSize(16);
		body.setTextColor(Color.DKGRAY);
		body.setGravity(Gravity.CENTER);
		body.setPadding(pad, pad, pad, pad);
		root.addView(body);

		list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		root.addView(list);

		check = new CheckBox(context);
		check.setText("不再提示");
		check.setVisibility(View.GONE);
		// Default reaction: every tick or untick writes the box's state to the INIT prefs under
		// gps_dialog_canshow, with ticked meaning true. setCheckListener replaces this listener,
		// and after that nothing here writes the pref.
		check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				PrefsUtils.getEditor(PrefsFile.INIT).putBoolean("gps_dialog_canshow", checked).commit();
			}
		});
		root.addView(check);

		buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		root.addView(buttons);
		setContentView(root);

		// Runs on every close. onDismiss reaches the caller only when the callback is a
		// DismissCallback and no button or row caused the close, e.g. after a back press or an
		// outside touch.
		setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (!buttonClicked && UtilDialog.this.callback instanceof DismissCallback) {
					((DismissCallback) UtilDialog.this.callback).onDismiss();
				}
			}
		});
	}

	private static int gravityOf(int gravity) {
		// Gravity.NO_GRAVITY, which is 0, maps to centered text, so callers can pass 0 to get the
		// default.
		return gravity == Gravity.NO_GRAVITY ? Gravity.CENTER : gravity;
	}

	public void setTitleText(String text, int gravity) {
		title.setText(text);
		title.setGravity(gravityOf(gravity));
		title.setVisibility(View.VISIBLE);
	}

	public void hideTitle() {
		title.setVisibility(View.GONE);
	}

	public void hideTitleLine() {
		titleLine.setVisibility(View.GONE);
	}

	public void setBodyText(CharSequence text, int gravity) {
		body.setText(text);
		body.setGravity(gravityOf(gravity));
		body.setVisibility(View.VISIBLE);
	}

	public void setBodyGravity(int gravity) {
		body.setGravity(gravityOf(gravity));
	}

	public void setBodyPadding(int left, int top, int right, int bottom) {
		body.setPadding(left, top, right, bottom);
	}

	public void hideBodyText() {
		body.setVisibility(View.GONE);
	}

	public void hideBottom() {
		buttons.setVisibility(View.GONE);
	}

	public void setCanceledOutside(boolean cancel) {
		setCanceledOnTouchOutside(cancel);
	}

	/** Shows the "don't show again" box; when ticked, pref gps_dialog_canshow is set. */
	public void showCheckContainer() {
		check.setVisibility(View.VISIBLE);
	}

	/** Shows the "don't show again" box with the caller's own reaction to it. */
	public void setCheckListener(CompoundButton.OnCheckedChangeListener listener) {
		// Replaces the constructor's default listener, so gps_dialog_canshow is no longer written
		// by this dialog.
		check.setOnCheckedChangeListener(listener);
		check.setVisibility(View.VISIBLE);
	}

	public void addDefaultColorButtons(String[] labels) {
		addColoredButtons(labels, new int[0]);
	}

	/** One button per label; a label past the end of colors takes the last color. */
	public void addColoredButtons(String[] labels, int[] colors) {
		// Clears earlier buttons, so a second call replaces the row instead of adding to it.
		buttons.removeAllViews();
		for (int i = 0; i < labels.length; i++) {
			TextView button = new TextView(getContext());
			button.setText(labels[i]);
			button.setTextSize(16);
			button.setGravity(Gravity.CENTER);
			int pad = DensityUtil.dipToPx(getContext(), 12);
			button.setPadding(pad, pad, pad, pad);
			// colors holds color resource ids read through getResources. With labels {A,B,C} and
			// colors {r1,r2}, index 2 clamps to 1, so B and C both get r2.
			if (colors.length > 0) {
				button.setTextColor(getContext().getResources().getColor(colors[Math.min(i, colors.length - 1)]));
			} else {
				button.setTextColor(Color.rgb(0x33, 0x33, 0x33));
			}
			final int which = i;
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onButton(which);
				}
			});
			// A width of 0 with weight 1 gives every button an equal share of the row.
			buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		}
	}

	/** One row per item; a tap reports the row's index and closes the dialog. */
	public void addListItems(String[] items, final ListItemCallback listCallback) {
		list.removeAllViews();
		for (int i = 0; i < items.length; i++) {
			TextView row = new TextView(getContext());
			row.setText(items[i]);
			row.setTextSize(16);
			int pad = DensityUtil.dipToPx(getContext(), 12);
			row.setPadding(pad, pad, pad, pad);
			final int which = i;
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Set before dismiss so the dismiss listener sees the tap whenever it runs;
					// the row's index is reported only after the dialog has closed.
					buttonClicked = true;
					dismiss();
					listCallback.onListItemClick(which);
				}
			});
			list.addView(row);
		}
	}

	/**
	 * With a UtilDialogClickListener the dialog stays open and buttonClicked stays false, so
	 * closing is up to the listener. Otherwise the dialog closes first and the ButtonCallback, if
	 * any, gets the index.
	 */
	private void onButton(int which) {
		if (clickListener != null) {
			clickListener.onDialogButtonClick(this, which);
			return;
		}
		buttonClicked = true;
		dismiss();
		if (callback != null) {
			callback.onButtonClick(which);
		}
	}
}
