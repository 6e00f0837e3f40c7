package com.taltetec.parkingfs.util;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Shows or hides a password field's text; the eye icon's selected state follows, and the cursor
 * stays at the end.
 */
public class PasswordVisibilityUtil {

	/**
	 * Chooses between PasswordTransformationMethod and HideReturnsTransformationMethod by checking
	 * which one the field uses now.
	 */
	public static void toggleVisibility(EditText edit, ImageView eye) {
		// show is true when the text is currently hidden, so one call reveals it and marks the
		// icon selected.
		boolean show = edit.getTransformationMethod() instanceof PasswordTransformationMethod;
		edit.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
				: PasswordTransformationMethod.getInstance());
		eye.setSelected(show);
		edit.setSelection(edit.getText().length());
	}
}
