/*
 * Text watcher for the address field of CreateOrder that toggles the clear control on each edit.
 */
package com.taltetec.parkingfs.ui.driver;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear icon of the address field only while it holds text.
 */
class OrderLocationWatcher implements TextWatcher {

    final CreateOrder order;

    OrderLocationWatcher(CreateOrder order) {
        this.order = order;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // INVISIBLE is used instead of GONE so the control keeps its space and the layout does not
        // shift as text comes and goes.
        order.useraddress_delete.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
