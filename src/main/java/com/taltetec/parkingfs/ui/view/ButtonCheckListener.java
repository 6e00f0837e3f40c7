/*
 * Reports a check to the switch view's adapter with the old and new index, then stores the new
 * index. Unchecks are ignored.
 */
package com.taltetec.parkingfs.ui.view;

import android.widget.CompoundButton;

class ButtonCheckListener implements CompoundButton.OnCheckedChangeListener{
	final ButtonSwitchView owner;
	ButtonCheckListener(ButtonSwitchView owner){
		this.owner = owner;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			int index = this.owner.buttons.indexOf(buttonView);
			if(isChecked){
				owner.adapter.onSelectionChanged(owner.checkedIndex,index);
				owner.checkedIndex = index;
			}
	}
}
