/*
 * Relays InfoPagerAdapter item events. A changed index is rebound through bindItemView, and a
 * loading change toggles the MapPresenter singleton's loading view, using the loading string from
 * the pager's context.
 */
package com.taltetec.parkingfs.adapter;

import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.base.MapPresenter;

class PageLoadingCallback implements InfoPagerAdapter.ItemCallback {

    final InfoPagerAdapter page;

    PageLoadingCallback(InfoPagerAdapter page) {
        this.page = page;
    }

    @Override
    public void onItemChanged(int index) {
        page.bindItemView(index);
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        MapPresenter presenter = MapPresenter.getInstance();
        presenter.showLoadingView(loading, page.context.getString(R.string.loadinging));
    }
}
