/*
 * Checks the text route screen and its hand-off to guidance. route builds the intent with the
 * start, the car park and its name. rows reads the step list straight from the adapter. texts
 * walks a view tree to check what the navigator shows. The second test initialises MapNaviManager
 * on the page before pressing the navigate button.
 */
package com.taltetec.parkingfs.ui.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.taltetec.parkingfs.DetailTests;
import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.map.MapNaviManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NaviTextActivityTest {

    /** From 23.0213,113.1107 to the car park at 23.0313,113.1207: about 1 km east, then 1.1 km north. */
    private static Intent route() {
        // The start point comes as two separate doubles under the keys shown. The end point comes
        // as a {latitude, longitude} array, and the name is shown on the last row.
        return new Intent(RuntimeEnvironment.getApplication(), NaviTextActivity.class)
                .putExtra("locatonLat", 23.0213).putExtra("locationLng", 113.1107)
                .putExtra("nav_gp", new double[] {23.0313, 113.1207})
                .putExtra("name", "市政府地下停车场");
    }

    /**
     * Reads the adapter's items rather than the row views, so no layout pass is needed. Every item
     * is cast to String.
     */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add((String) list.getAdapter().getItem(i));
        }
        return rows;
    }

    /**
     * Collects text depth-first in child order. A TextView is checked before ViewGroup, so a view
     * that is both contributes only its own text. Any other view adds nothing.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void theRouteTextListsTheStepsBetweenTheTwoPoints() {
        NaviTextActivity page = Robolectric.buildActivity(NaviTextActivity.class, route()).setup().get();
        ListView list = page.findViewById(R.id.navi_list_layout_lv);
        // The steps arrive after the page is built, so the test waits until the adapter has at
        // least one item.
        DetailTests.waitFor(() -> list.getAdapter().getCount() > 0);
        // The start row and the end row wrap the steps, and the end row uses the name extra:
        // 市政府地下停车场.
        assertEquals("[起点(我的位置), 从起点向东行驶1.0公里, 左转，向北行驶1.1公里到达终点, 终点(市政府地下停车场)]",
                rows(list).toString());
        // The progress bar is gone once the steps are shown.
        assertEquals(View.GONE, page.findViewById(R.id.navi_list_layout_pb).getVisibility());
        assertEquals("停车场路线", ((TextView) page.findViewById(R.id.base_top_title_tv)).getText().toString());
    }

    @Test
    public void navigateStartsGuidanceToTheCarPark() {
        NaviTextActivity page = Robolectric.buildActivity(NaviTextActivity.class, route()).setup().get();
        // Guidance is set up for this activity before the top-right button is pressed.
        MapNaviManager.initNavi(page);
        page.findViewById(R.id.base_top_right_tv).performClick();
        Intent guidance = shadowOf(page).getNextStartedActivity();
        assertEquals(BNavigatorActivity.class.getName(), guidance.getComponent().getClassName());
        // 113.1207 × 1,000,000 = 113120700, the car park's longitude scaled as in the
        // planned-route test.
        assertEquals(113120700, guidance.getIntExtra("end_x", 0));
        BNavigatorActivity navigator = Robolectric.buildActivity(BNavigatorActivity.class, guidance).setup().get();
        // The assertion message is the whole list of texts found, so a failure shows what the
        // navigator did display.
        assertTrue(texts(navigator.getWindow().getDecorView()).toString(),
                texts(navigator.getWindow().getDecorView()).toString().contains("开始导航，前往终点"));
        assertTrue(!navigator.isFinishing());
    }
}
