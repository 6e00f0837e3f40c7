/*
 * Checks that the WeChat icon on ShareActivity goes through the system share sheet. The sheet is a
 * chooser wrapping an ACTION_SEND text/plain intent. That intent's text begins with the share_text
 * string and includes the app's download page path.
 */
package com.taltetec.parkingfs.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.taltetec.parkingfs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void theWeChatIconsHandTheTextAndLinkToTheShareSheet() {
        ShareActivity page = Robolectric.buildActivity(ShareActivity.class).setup().get();
        page.findViewById(R.id.share_image_weixin).performClick();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The text is passed as the failure message, so a mismatch shows what was actually sent.
        assertTrue(text, text.startsWith(page.getString(R.string.share_text)));
        assertTrue(text, text.contains("download/parkingticket.jsp"));
    }
}
