/*
 * A LinearLayout that behaves like a radio group even when its RadioButtons sit inside nested
 * layouts, keeping at most one checked button and reporting it through SelectionCallback. The
 * HierarchyChangeForwarder attaches the shared CheckedChangeListener to every button under a newly
 * added direct child, gives id-less buttons an id, and passes the event on to any listener set
 * from outside. When a button becomes checked, the previous one, found by checkedId through
 * findViewById, is unchecked while suppressCallbacks is set so that its own change event is
 * ignored. Then checkedId is updated and the callback fires.
 */
package com.taltetec.parkingfs.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义单选按钮组件
 */

public class CustomRadioGroup extends LinearLayout {
	// holds the checked id; the selection is empty by default
	private int checkedId = -1;
	// tracks children radio buttons checked state
	private CompoundButton.OnCheckedChangeListener checkedChangeListener;
	// when true, checkedChangeListener discards events
	private boolean suppressCallbacks = false;
	/**
	 * Installed once through super in initListeners; the outside listener only lives inside it as
	 * forwardedListener.
	 */
	private HierarchyChangeForwarder hierarchyListener;
	/**
	 * Notified by setCheckedId on every selection, even when the id is unchanged.
	 */
	private SelectionCallback selectionCallback;

	public CustomRadioGroup(Context context) {
		super(context);
		// Only this constructor forces vertical; the XML constructor keeps whatever orientation
		// the attributes give, horizontal by LinearLayout default.
		setOrientation(VERTICAL);
		initListeners();
	}

	public CustomRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		initListeners();
	}

	// //////////////////////////////////////////////////////////////////////////////////////////////////
	// Private
	// //////////////////////////////////////////////////////////////////////////////////////////////////
	private void initListeners() {
		checkedChangeListener = new CheckedChangeListener();
		hierarchyListener = new HierarchyChangeForwarder();
		// Must call super, because this class's own setOnHierarchyChangeListener only stores the
		// listener inside the forwarder and would never install it.
		super.setOnHierarchyChangeListener(hierarchyListener);
	}

	// sets the check status of the radio button with id "radioButtonId"
	private void setChildChecked(int radioButtonId, boolean isChecked) {
		// findViewById searches this group and all its descendants, so nested buttons are found; a
		// missing id or a non-RadioButton view is ignored.
		View radioButton = findViewById(radioButtonId);
		if (radioButton != null && radioButton instanceof RadioButton) {
			((RadioButton) radioButton).setChecked(isChecked);
		}
	}
	
	// sets the id of the current selection
	private void setCheckedId(int radioButtonId) {
		checkedId = radioButtonId;
		if (selectionCallback != null) {
			selectionCallback.onSelected(this, checkedId);
		}
	}

	// returns all radio buttons found in the group, searching nested groups
	private List<RadioButton> collectRadioButtons(ViewGroup viewGroup) {
		List<RadioButton> buttons = new ArrayList<RadioButton>();
		// Depth-first and returns a new list; a RadioButton is not searched further, and a group
		// with no buttons yields an empty list.
		for (int i = 0; i < viewGroup.getChildCount(); i++) {
			View view = viewGroup.getChildAt(i);
			if (view instanceof RadioButton)
				buttons.add((RadioButton) view);
			else if (view instanceof ViewGroup)
				buttons.addAll(collectRadioButtons((ViewGroup) view));
		}
		return buttons;
	}

	@SuppressWarnings("unused")
	public RadioLayoutParams createLayoutParams(AttributeSet attrs) {
		return new RadioLayoutParams(getContext(), attrs);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// Runs before super.addView. It handles buttons that arrive already checked, because no
		// listener is attached to them until super.addView fires the hierarchy event.
		if (child instanceof RadioButton) {
			final RadioButton button = (RadioButton) child;
			if (button.isChecked()) {
				suppressCallbacks = true;
				if (checkedId != -1) {
					setChildChecked(checkedId, false);
				}
				suppressCallbacks = false;
				setCheckedId(button.getId());
			}
		} else if (child instanceof ViewGroup) {
			// When several buttons in the added group are checked, each is recorded in turn and
			// the last one found ends up as checkedId.
			for (RadioButton button : collectRadioButtons((ViewGroup) child)) {
				if (button.isChecked()) {
					suppressCallbacks = true;
					if (checkedId != -1) {
						setChildChecked(checkedId, false);
					}
					suppressCallbacks = false;
					setCheckedId(button.getId());
				}
			}
		}

		super.addView(child, index, params);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// Any other params count as invalid, so ViewGroup generates replacement params before
		// attaching the child.
		return p instanceof RadioLayoutParams;
	}
	
	@Override
	protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
		return new RadioLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	
	@Override
	public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return createLayoutParams(attrs);
	}

	// ///////////////////////////////////////////////////////////////////////////////////////////////
	// Public
	// ///////////////////////////////////////////////////////////////////////////////////////////////
	@SuppressWarnings("unused")
	public int getCheckedRadioButtonId() {
		return checkedId;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Reapplies a selection recorded while children were added from XML, checking that button
		// with events suppressed and then reporting it.
		if (checkedId != -1) {
			suppressCallbacks = true;
			setChildChecked(checkedId, true);
			suppressCallbacks = false;
			setCheckedId(checkedId);
		}
	}

	@SuppressWarnings("unused")
	public void setOnCheckedChangeListener(SelectionCallback listener) {
		selectionCallback = listener;
	}

	@Override
	public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
		// Keeps the forwarder installed; the forwarder calls the given listener after its radio
		// wiring runs.
		hierarchyListener.forwardedListener = listener;
	}
	// ///////////////////////////////////////////////////////////////////////////////////////////////
	// Internal Class
	// ///////////////////////////////////////////////////////////////////////////////////////////////

	// this listener reacts to the view events on children and handles changes
	// to the currently selected id
	private class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Changes caused by the group's own setChildChecked calls arrive here with the flag
			// set and are dropped, which stops unchecking from recursing.
			if (suppressCallbacks) return;
			suppressCallbacks = true;
			if (checkedId != -1) {
				setChildChecked(checkedId, false);
			}
			suppressCallbacks = false;
			final int id = buttonView.getId();
			setCheckedId(id);
		}
	}
	

	public static class RadioLayoutParams extends LinearLayout.LayoutParams {
		public RadioLayoutParams(int w, int h) {
			super(w, h);
		}

		public RadioLayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
		}

		@Override
		protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
			// A missing layout_width or layout_height falls back to WRAP_CONTENT instead of
			// failing, so XML children may omit them.
			if (a.hasValue(widthAttr)) {
				width = a.getLayoutDimension(widthAttr, "layout_width");
			} else {
				width = WRAP_CONTENT;
			}

			if (a.hasValue(heightAttr)) {
				height = a.getLayoutDimension(heightAttr, "layout_height");
			} else {
				height = WRAP_CONTENT;
			}
		}
	}

	// ///////////////////////////////////////////////////////////////////////////////////////////////
	// Internal Class
	// ///////////////////////////////////////////////////////////////////////////////////////////////
	public interface SelectionCallback {
		void onSelected(CustomRadioGroup radioGroup, int checkedId);
	}

	// wires up child radio buttons and forwards hierarchy events to the listener set from outside
	private class HierarchyChangeForwarder implements ViewGroup.OnHierarchyChangeListener {
		private ViewGroup.OnHierarchyChangeListener forwardedListener;

		@Override
		public void onChildViewAdded(View parent, View child) {

			// Only direct children are handled; a button added later inside an already attached
			// nested layout is not wired by this method.
			if (parent == CustomRadioGroup.this && child instanceof RadioButton) {
				if (child.getId() == View.NO_ID) {
					// A generated id lets findViewById locate the button later, when it has to be
					// unchecked.
					child.setId(child.hashCode());
				}
				((RadioButton) child).setOnCheckedChangeListener(checkedChangeListener);
			} else if (parent == CustomRadioGroup.this && child instanceof ViewGroup) {
				for (RadioButton button : collectRadioButtons((ViewGroup) child)) {
					if (button.getId() == View.NO_ID) {
						button.setId(button.hashCode());
					}
					button.setOnCheckedChangeListener(checkedChangeListener);
				}
			}

			if (forwardedListener != null) forwardedListener.onChildViewAdded(parent, child);
		}

		@Override
		public void onChildViewRemoved(View parent, View child) {

			// Removed buttons lose the listener, so they no longer change the group's selection.
			if (parent == CustomRadioGroup.this && child instanceof RadioButton) {
				((RadioButton) child).setOnCheckedChangeListener(null);
			} else if (parent == CustomRadioGroup.this && child instanceof ViewGroup) {
				for (RadioButton button : collectRadioButtons((ViewGroup) child)) {
					button.setOnCheckedChangeListener(null);
				}
			}

			if (forwardedListener != null) forwardedListener.onChildViewRemoved(parent, child);
		}
	}
}
