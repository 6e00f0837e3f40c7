/*
 * Drives paging of PersonRentFragment's pull-to-refresh list. Each refresh stamps the current date
 * and time as the last-updated label, then uses the header offset to choose between reloading page
 * 1 and asking for the next page. Past the last page it shows the no-more toast and sends message
 * 1 through the fragment's handler instead of requesting.
 */
package com.taltetec.parkingfs.ui.tools;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.ToastUtils;

class PersonRentRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final PersonRentFragment fragment;
    PersonRentRefreshListener(PersonRentFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(
                fragment.getActivity(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Header offset 0 or less is a pull down, which reloads page 1; otherwise it is a pull up
        // for the next page.
        int currentScrollY = refreshView.getheader();
        if (currentScrollY <= 0) {
            fragment.currentPage = 1;
            // Resetting currentPage before the request makes page 1 the base for later pull-ups.
            fragment.requestRentPage(fragment.currentPage);
        } else {
            // On the last page nothing is requested; message 1 still stops the refresh spinner.
            if (fragment.currentPage < fragment.totalPages) {
                // currentPage itself is not advanced here; only the next number is passed, e.g.
                // page 2 of 5 requests page 3.
                fragment.requestRentPage(fragment.currentPage + 1);
            } else {
                ToastUtils.showToast(
                        fragment.getActivity().getResources().getString(R.string.no_more), fragment.getActivity());
                fragment.handler.sendEmptyMessage(1);
            }
        }
    }
}
