/*
 * Exercises SearchPage. Typed or spoken words bring suggestions within the city stored in the INIT
 * prefs. A chosen result is broadcast back with its point and city, and is saved to the ParkDB
 * search history. An empty search is refused with a toast. Voice input arrives either primed
 * through SpeechInput or in pieces through VoiceResultListener, and both land in the same search
 * field. MapSearchManager.findCityIndex finds where a known city name ends with 市.
 */
package com.taltetec.parkingfs.ui.search;

import static com.taltetec.parkingfs.DetailTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dratavik.parkingwelogic.bean.data.SearchHistoryBean;
import com.dratavik.parkingwelogic.storage.DbHelper;
import com.dratavik.parkingwelogic.storage.DbType;
import com.dratavik.parkingwelogic.storage.PrefsFile;
import com.dratavik.parkingwelogic.storage.PrefsUtils;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechInput;
import com.taltetec.parkingfs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchPageTest {

    @Before
    public void locatedInFoshan() throws Exception {
        // Every test searches within Foshan. The history table is emptied first, so the history
        // test can count exactly one row.
        PrefsUtils.getEditor(PrefsFile.INIT).putString("city", "佛山").commit();
        DbHelper.deleteAll2(DbType.ParkDB, SearchHistoryBean.class);
    }

    private SearchPage open(Intent intent) {
        return Robolectric.buildActivity(SearchPage.class, intent).setup().get();
    }

    /**
     * May return null before the page has laid out, which is why the waits check for null first.
     */
    private static ListView results(SearchPage page) {
        return page.findViewById(R.id.search_page_layout_result_listview);
    }

    /**
     * Builds the row views before getChildAt, which otherwise finds no children under Robolectric.
     */
    private static String row(ListView list, int index, int id) {
        shadowOf(list).populateItems();
        return ((TextView) list.getChildAt(index).findViewById(id)).getText().toString();
    }

    /**
     * Scans the sent broadcasts from newest to oldest and returns the latest one with the result
     * action. It returns null if none was sent.
     */
    private Intent broadcast() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("com.dratavik.gp.data".equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        return null;
    }

    @Test
    public void typingShowsSuggestionsOfTheWordInTheCity() {
        SearchPage page = open(new Intent());
        ((EditText) page.findViewById(R.id.search_page_layout_serch_content)).setText("公园");
        // Suggestions arrive asynchronously. The word 公园 is expected to give exactly two, and both
        // contain it.
        waitFor(() -> results(page) != null && results(page).getAdapter().getCount() == 2);
        ListView list = results(page);
        assertTrue(row(list, 0, R.id.search_page_layout_listview_item_result).contains("公园"));
        assertTrue(row(list, 1, R.id.search_page_layout_listview_item_result).contains("公园"));
    }

    @Test
    public void aChosenResultGoesBackToTheMapThereAndIsKeptInHistory() throws Exception {
        SearchPage page = open(new Intent());
        ((EditText) page.findViewById(R.id.search_page_layout_serch_content)).setText("祖庙");
        waitFor(() -> results(page) != null && results(page).getAdapter().getCount() == 1);
        shadowOf(results(page)).performItemClick(0);
        // Choosing a result sends the broadcast and closes the page.
        waitFor(page::isFinishing);

        Intent back = broadcast();
        assertNotNull(back);
        // Index 0 holds the longitude and index 1 the latitude, each checked within 0.001.
        double[] point = back.getDoubleArrayExtra("search_point");
        assertEquals(113.114, point[0], 0.001);
        assertEquals(23.035, point[1], 0.001);
        assertEquals("祖庙", back.getStringExtra("search_text"));
        // The city comes back as 佛山市, with the 市 added, although the prefs hold 佛山.
        assertEquals("佛山市", back.getStringExtra("city"));

        List<SearchHistoryBean> history = DbHelper.findAll2(DbType.ParkDB, SearchHistoryBean.class);
        assertEquals(1, history.size());
        assertEquals("祖庙", history.get(0).getName());
        // The history row keeps the district of the chosen place as well as its name.
        assertEquals("禅城区", history.get(0).getArea());

        // the next visit lists it; clearing empties the list and the store
        SearchPage again = open(new Intent());
        // A second page reads the history saved by the first, so its list starts with that one
        // row.
        ListView kept = again.findViewById(R.id.historylist);
        assertEquals(1, kept.getAdapter().getCount());
        // Clearing empties the list and the table, and hides the clear row itself.
        again.findViewById(R.id.clean_layout).performClick();
        assertEquals(0, kept.getAdapter().getCount());
        assertEquals(View.GONE, again.findViewById(R.id.clean_layout).getVisibility());
        List<SearchHistoryBean> left = DbHelper.findAll2(DbType.ParkDB, SearchHistoryBean.class);
        // The store may answer with null or with an empty list, and both count as empty.
        assertTrue(left == null || left.isEmpty());
    }

    @Test
    public void anEmptySearchIsRefused() {
        // search_type true with an empty value opens the page in its keyword-search mode with
        // nothing to search for.
        SearchPage page = open(new Intent().putExtra("search_type", true).putExtra("value", ""));
        page.findViewById(R.id.search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("检索关键字不能为空~~", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }

    @Test
    public void spokenWordsGoToTheSameSearch() {
        // Primes the text the recogniser will return. The microphone click then writes it into the
        // field, and the usual search runs from there.
        SpeechInput.setText("千灯湖");
        SearchPage page = open(new Intent());
        page.findViewById(R.id.main_ui_microphone).performClick();
        waitFor(() -> results(page) != null && results(page).getAdapter().getCount() == 1);
        assertEquals("千灯湖", ((EditText) page.findViewById(R.id.search_page_layout_serch_content)).getText().toString());
        assertEquals("千灯湖公园", row(results(page), 0, R.id.search_page_layout_listview_item_result));
    }

    @Test
    public void spokenWordsInPiecesAreJoinedInTheField() {
        SearchPage page = open(new Intent());
        // The listener is called directly. The last flag is false for every piece but the final
        // one, and the pieces are joined in order, so 千灯 and 湖 make 千灯湖.
        VoiceResultListener voice = new VoiceResultListener(page);
        voice.onResult(new RecognizerResult(SpeechInput.toJson("千灯")), false);
        voice.onResult(new RecognizerResult(SpeechInput.toJson("湖")), true);
        assertEquals("千灯湖", ((EditText) page.findViewById(R.id.search_page_layout_serch_content)).getText().toString());
        waitFor(() -> results(page) != null && results(page).getAdapter().getCount() == 1);
        assertEquals("千灯湖公园", row(results(page), 0, R.id.search_page_layout_listview_item_result));
    }

    @Test
    public void aCityNameBeforeShiIsRecognisedAsTheCity() {
        open(new Intent());
        MapSearchManager manager = MapSearchManager.getInstance(RuntimeEnvironment.getApplication());
        // findCityIndex returns the index of the 市 that follows a known city. In 佛山市禅城区祖庙 that 市
        // is at index 2. It returns -1 for an unknown city before 市, for 市 with nothing before it,
        // and when there is no 市 at all.
        assertEquals(2, manager.findCityIndex("佛山市禅城区祖庙"));
        assertEquals(-1, manager.findCityIndex("火星市基地"));
        assertEquals(-1, manager.findCityIndex("市中心"));
        assertEquals(-1, manager.findCityIndex("祖庙"));
    }
}
