/*
 * Walks a merchant through checking and redeeming a wash ticket in PersonCms. The user is marked
 * as a merchant in the INIT prefs so the hub's card row opens PersonCms, which loads two wash
 * stations. Picking a station, entering a ticket code and querying shows the ticket's state in a
 * dialog. Redeeming once succeeds; querying again shows it used and a second redemption is
 * refused.
 */
package com.taltetec.parkingfs.ui.mycenter;

import static com.taltetec.parkingfs.ui.loginandregister.AccountTestSupport.*;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.taltetec.parkingfs.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonCmsTest {

    @BeforeClass
    public static void up() throws Exception {
        // Only started for its effect; this test never reads the server's requests.
        server();
    }

    /** A merchant picks the wash station, checks a customer's ticket and redeems it once. */
    @Test
    public void checkAndRedeemATicket() {
        signIn("1002", "13800000002", "洗车店", 0);
        // With isBiz set to yes, the card row opens PersonCms rather than the parking tickets.
        PrefsUtils.getEditor(PrefsFile.INIT).putString("isBiz", "yes").commit();
        UserInfoCenter hub = start(UserInfoCenter.class, new Intent());
        tap(hub, R.id.userinfo_card_onclic);
        PersonCms cms = follow(hub, PersonCms.class);
        waitUntil("the wash stations", () -> cms.carShopList.size() == 2);

        tap(cms, R.id.person_cms_check_shop);
        // Picking a station sets carShopID, which the final assertion checks.
        tapInDialog("东门洗车点");
        type(cms, R.id.person_cms_input_et, "T100001");
        tap(cms, R.id.person_cms_wash_query);
        waitUntil("the ticket state", () -> dialogShows("洗车券状态：有效(可使用)"));
        // Each result dialog is closed before the next tap, so the following dialogShows sees the
        // new one.
        tapInDialog("确认");

        tap(cms, R.id.person_cms_wash_used);
        waitUntil("the redemption", () -> dialogShows("使用成功"));
        tapInDialog("确认");
        tap(cms, R.id.person_cms_wash_query);
        waitUntil("the used state", () -> dialogShows("洗车券状态：已使用"));
        // Second redemption of the same ticket.
        tap(cms, R.id.person_cms_wash_used);
        waitUntil("the refusal", () -> dialogShows("该券不可使用"));
        assertTrue(cms.carShopID.length() > 0);
    }
}
