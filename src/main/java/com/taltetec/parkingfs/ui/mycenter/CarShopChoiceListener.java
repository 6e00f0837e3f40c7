/*
 * Handles a pick from the car-shop list dialog. The clicked index selects a CarShop from
 * PersonCms.carShopList. Its id becomes both the current shop and the device id, its name fills
 * the check-shop label, and the index is persisted.
 */
package com.taltetec.parkingfs.ui.mycenter;

import com.dratavik.parkingwelogic.bean.data.CarShop;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.ui.PWApp;
import com.taltetec.parkingfs.util.UtilDialog;

class CarShopChoiceListener implements UtilDialog.ListItemCallback {
	final PersonCms personCms;

	CarShopChoiceListener(PersonCms personCms) {
		this.personCms = personCms;
	}

	@Override
	public void onListItemClick(int which) {
		this.personCms.carShopID = ((CarShop) this.personCms.carShopList
				.get(which)).getId();
		PWApp.deviceId = this.personCms.carShopID;
		this.personCms.person_cms_check_shop
				.setText(((CarShop) this.personCms.carShopList.get(which))
						.getName());
		// The saved value is the list position, not the shop id, so it maps back to a shop only
		// through carShopList's order.
		PrefsUtils.getEditor(PrefsFile.INIT).putInt("defaultSelectShop", which)
				.commit();
	}
}
