package com.taltetec.parkingfs.ui.tools;

import static com.taltetec.parkingfs.DetailTests.waitFor;
import static com.taltetec.parkingfs.ui.LocksScreenSupport.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dratavik.parkingwelogic.bean.data.District;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.view.RentPublishEditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PersonRentTest {

    /**
     * Shared by every test in the class, so its record of requests builds up across tests. For
     * that reason assertions compare against a `last(...)` or `received.size()` taken just before
     * the action, not against absolute counts.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started before any test runs and not stopped in this class.
        server = StandInServer.start();
    }

    private static void type(RentPublishUIActivity form, int id, String text) {
        EditText edit = form.findViewById(id);
        edit.setText(text);
    }

    /** Chooses a district in the area dialog once the server's districts are in. */
    private static void chooseDistrict(RentPublishUIActivity form, String name) {
        form.findViewById(R.id.area_choose).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView districts = dialog.findViewById(R.id.districtListView);
        // A one-element array holds the matching row so it can be used after the wait, because a
        // lambda cannot assign a local variable.
        int[] at = { -1 };
        waitFor(() -> {
            ListAdapter adapter = districts.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (name.equals(((District) adapter.getItem(i)).getDistrictName())) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        // The row view is built from the adapter so the click carries a real view, with both
        // position and id set to the found row.
        districts.performItemClick(districts.getAdapter().getView(at[0], null, districts), at[0], at[0]);
    }

    /** The publish form, opened by a logged-in user. */
    private static RentPublishUIActivity formFor(String userId) {
        // `commit()` writes synchronously, so the activity built on the next line already sees a
        // logged-in user.
        PrefsUtils.getEditor(PrefsFile.INIT).putString("userID", userId).putBoolean("isLogin", true).commit();
        return Robolectric.buildActivity(RentPublishUIActivity.class, new Intent().putExtra("classid", 1)).setup().get();
    }

    /** Publishing is refused: no RentSubmit reaches the stand-in and a dialog shows, which is returned. */
    private static Dialog publishIsRefused(RentPublishUIActivity form) throws InterruptedException {
        // Captured before the click. The later `==` check passes only if no new RentSubmit was
        // recorded, which includes null == null when none was ever sent.
        StandInServer.Request before = server.last("RentSubmit");
        form.findViewById(R.id.publish).performClick();
        // a request would have reached the stand-in by now
        Thread.sleep(500);
        // Runs the tasks posted to the main looper so that any refusal dialog is actually shown
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(before == server.last("RentSubmit"));
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertTrue(refusal.isShowing());
        return refusal;
    }

    private static ListView myList(PersonRent rent) {
        return ((PullToRefreshListView) rent.findViewById(R.id.exchange_view1_lv)).getRefreshableView();
    }

    @Test
    public void aPublishedRentalShowsInMyListIsEditedAndDeleted() {
        PrefsUtils.getEditor(PrefsFile.INIT).putString("userID", "u-rent").putBoolean("isLogin", true).commit();
        PersonRent rent = Robolectric.buildActivity(PersonRent.class, new Intent().putExtra("isCentto", true))
                .setup().get();
        // This starts the publish form. The test builds the form from that same intent so it
        // receives whatever extras PersonRent put in it.
        rent.top_right_onClick();
        Intent publish = shadowOf(rent).getNextStartedActivity();
        assertEquals(RentPublishUIActivity.class.getName(), publish.getComponent().getClassName());

        RentPublishUIActivity form = Robolectric.buildActivity(RentPublishUIActivity.class, publish).setup().get();
        type(form, R.id.rent_publish_com_title, "福田口岸旁车位");
        type(form, R.id.rent_publish_com_price, "700");
        type(form, R.id.rent_publish_com_peroid, "一年");
        type(form, R.id.rent_publish_com_people, "王先生");
        type(form, R.id.rent_publish_com_phone, "13900001111");
        type(form, R.id.rent_publish_com_addr, "福田区福强路1号");
        chooseDistrict(form, "福田区");
        // The area label joins city and district, so choosing 福田区 reads 深圳市福田区.
        assertEquals("深圳市福田区", ((TextView) form.findViewById(R.id.area)).getText().toString());
        assertTrue(form.findViewById(R.id.publish).isEnabled());
        form.findViewById(R.id.publish).performClick();
        waitFor(form::isFinishing);
        assertEquals("2", server.last("RentSubmit").get("districtId"));

        // my list (the second tab) shows it
        ((ListView) rent.findViewById(R.id.title_list)).performItemClick(null, 1, 1);
        // Waits until the list has an adapter and exactly one row beyond its header rows, meaning
        // only the rental just published.
        waitFor(() -> myList(rent).getAdapter() != null && myList(rent).getCount() == 1 + myList(rent).getHeaderViewsCount());
        ListView mine = myList(rent);
        // the pull list counts its pull header as row 0, so the first rental is row 1
        mine.performItemClick(mine.getAdapter().getView(1, null, mine), 1, 0);
        Intent detailIntent = shadowOf(rent).getNextStartedActivity();
        // Kept so the later modify and delete requests can be checked against this same rental.
        String leaseid = detailIntent.getStringExtra("leaseid");

        PersonRentMyDetail detail = Robolectric.buildActivity(PersonRentMyDetail.class, detailIntent).setup().get();
        waitFor(() -> ((TextView) detail.findViewById(R.id.title)).getText().toString().contains("福田口岸旁车位"));
        assertEquals("700", ((TextView) detail.findViewById(R.id.price)).getText().toString());

        // edit: the form comes back filled, a new price is saved
        detail.findViewById(R.id.base_top_right_tv).performClick();
        Intent editIntent = shadowOf(detail).getNextStartedActivity();
        RentPublishUIActivity edit = Robolectric.buildActivity(RentPublishUIActivity.class, editIntent).setup().get();
        // The edit form fills its fields after it is built, so the test waits for the title before
        // changing the price.
        waitFor(() -> "福田口岸旁车位".equals(((EditText) edit.findViewById(R.id.rent_publish_com_title)).getText().toString()));
        type(edit, R.id.rent_publish_com_price, "650");
        edit.findViewById(R.id.publish).performClick();
        // Both conditions are needed: the request must have been sent and the form must have
        // closed.
        waitFor(() -> server.last("RentModify") != null && edit.isFinishing());
        assertEquals(leaseid, server.last("RentModify").get("leaseid"));

        // A fresh detail screen built from the same intent fetches the rental again, which shows
        // that the new price was stored.
        PersonRentMyDetail again = Robolectric.buildActivity(PersonRentMyDetail.class, detailIntent).setup().get();
        waitFor(() -> "650".equals(((TextView) again.findViewById(R.id.price)).getText().toString()));

        // delete: gone from my list
        again.findViewById(R.id.del).performClick();
        waitFor(again::isFinishing);
        assertEquals(leaseid, server.last("RentDelete").get("leaseid"));
        PersonRent after = Robolectric.buildActivity(PersonRent.class, new Intent().putExtra("isCentto", true))
                .setup().get();
        ((ListView) after.findViewById(R.id.title_list)).performItemClick(null, 1, 1);
        // The count is taken first so the next wait needs a request made after the tab click. A
        // list left over from before that request cannot satisfy it.
        int asked = server.received.size();
        waitFor(() -> server.received.size() > asked && myList(after).getAdapter() != null);
        // A count equal to the header count means no rental rows are left.
        waitFor(() -> myList(after).getCount() == myList(after).getHeaderViewsCount());
    }

    @Test
    public void aZeroPriceIsRefusedWithItsWarning() throws Exception {
        RentPublishUIActivity form = formFor("u-zero");
        type(form, R.id.rent_publish_com_title, "免费车位");
        type(form, R.id.rent_publish_com_price, "0");
        type(form, R.id.rent_publish_com_peroid, "一月");
        type(form, R.id.rent_publish_com_people, "赵先生");
        type(form, R.id.rent_publish_com_phone, "13900002222");
        chooseDistrict(form, "南山区");
        publishIsRefused(form);
    }

    @Test
    public void aDecimalPriceAndAWordedPeriodPassTheirChecksAndABlankPriceIsRefused() throws Exception {
        // "12.5" and the worded period 一年 are meant to pass the field checks, as the assertions
        // below show.
        RentPublishUIActivity form = formFor("u-blank");
        type(form, R.id.rent_publish_com_title, "西丽地铁站车位");
        type(form, R.id.rent_publish_com_price, "12.5");
        type(form, R.id.rent_publish_com_peroid, "一年");
        type(form, R.id.rent_publish_com_people, "钱女士");
        type(form, R.id.rent_publish_com_phone, "13900003333");
        chooseDistrict(form, "南山区");
        // leaving the price and the period fields checks them
        RentPublishEditText price = form.findViewById(R.id.rent_publish_com_price);
        RentPublishEditText period = form.findViewById(R.id.rent_publish_com_peroid);
        // Moving focus price → period → title makes each checked field lose focus in turn.
        price.requestFocus();
        period.requestFocus();
        form.findViewById(R.id.rent_publish_com_title).requestFocus();
        assertFalse(price.isError());
        assertFalse(period.isError());
        assertTrue(form.findViewById(R.id.publish).isEnabled());

        // A single space counts as a blank price.
        type(form, R.id.rent_publish_com_price, " ");
        Dialog refusal = publishIsRefused(form);
        assertTrue(showsText(refusal.getWindow().getDecorView(), "请填写完整的租赁信息"));
    }

    @Test
    public void closingTheAreaChooserWhileDistrictsReloadKeepsTheChosenArea() {
        RentPublishUIActivity form = formFor("u-area");
        chooseDistrict(form, "福田区");
        TextView area = form.findViewById(R.id.area);
        assertEquals("深圳市福田区", area.getText().toString());

        form.findViewById(R.id.area_choose).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView cities = dialog.findViewById(R.id.cityListView);
        ListView districts = dialog.findViewById(R.id.districtListView);
        // Waits for the three cities and the current district list to load, so the clicks below
        // act on loaded data.
        waitFor(() -> cities.getAdapter().getCount() == 3 && districts.getAdapter().getCount() > 0);
        // another city: its districts are asked for, and the dialog is closed before they come
        cities.performItemClick(cities.getAdapter().getView(1, null, cities), 1, 1);
        dialog.cancel();
        // The other city's three districts arrive after the dialog is gone. The area label still
        // shows the earlier choice, so that late reply does not overwrite it.
        waitFor(() -> districts.getAdapter().getCount() == 3);
        assertEquals("深圳市福田区", area.getText().toString());
    }
}
