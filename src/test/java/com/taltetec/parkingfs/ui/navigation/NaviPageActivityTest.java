/*
 * Checks two ways into route guidance. NaviPageActivity opens on a destination and plans a route
 * from the current location; its list tab must show the total distance and the steps.
 * NaviRoutePlanActivity gets both ends in its intent; its top-right control must start
 * BNavigatorActivity with the destination in integer coordinates. Both tests pass points as double
 * arrays of latitude, then longitude.
 */
package com.taltetec.parkingfs.ui.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.taltetec.parkingfs.DetailTests;
import com.taltetec.parkingfs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NaviPageActivityTest {

    @Test
    public void theListTabShowsTheRouteFromWhereIAmToTheCarPark() {
        // nav_gp is the destination as {latitude, longitude}.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NaviPageActivity.class)
                .putExtra("nav_gp", new double[] {23.0313, 113.1297});
        NaviPageActivity page = Robolectric.buildActivity(NaviPageActivity.class, intent).setup().get();
        // The location stand-in puts the user at 23.020494,113.119744: 1.0 km east, then 1.2 km north.
        DetailTests.waitFor(() -> page.routeLists != null);
        ViewGroup tabs = page.findViewById(R.id.navi_page_tab_bsv);
        // The list tab is found by its label 列表模式, not by its place among the tab bar's children.
        // So other children, or a change in their order, do not affect which tab is clicked.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            if (tab instanceof RadioButton && "列表模式".equals(((RadioButton) tab).getText().toString())) {
                tab.performClick();
            }
        }
        DetailTests.waitFor(() -> page.naviListFragment.isVisible());
        // The total keeps three decimals (2.223), while each step line rounds its leg to one
        // decimal.
        assertEquals("总距离:2.223公里 (推荐)",
                ((TextView) page.findViewById(R.id.navi_listmode_layout_distance_tv)).getText().toString());
        ListView steps = page.findViewById(R.id.navi_listmode_layout_lv);
        // The list has two steps, matching the east leg and the north leg of the route.
        assertEquals(2, steps.getAdapter().getCount());
        assertEquals("从起点向东行驶1.0公里", steps.getAdapter().getItem(0));
        assertEquals(View.VISIBLE, page.findViewById(R.id.base_top_right_tv).getVisibility());
    }

    @Test
    public void aPlannedRouteStartsGuidanceFromItsStartToItsEnd() {
        // start and end are both {latitude, longitude}.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NaviRoutePlanActivity.class)
                .putExtra("start", new double[] {23.0205, 113.1197})
                .putExtra("end", new double[] {23.0313, 113.1297});
        NaviRoutePlanActivity plan = Robolectric.buildActivity(NaviRoutePlanActivity.class, intent).setup().get();
        assertNotNull(plan.mRoutePlanModel);
        plan.findViewById(R.id.base_top_right_rl).performClick();
        Intent guidance = shadowOf(plan).getNextStartedActivity();
        assertEquals(BNavigatorActivity.class.getName(), guidance.getComponent().getClassName());
        // The guidance intent carries coordinates as integers scaled by 1,000,000. The end
        // longitude 113.1297 becomes 113129700 as end_x, and the latitude 23.0313 becomes 23031300
        // as end_y.
        assertEquals(113129700, guidance.getIntExtra("end_x", 0));
        assertEquals(23031300, guidance.getIntExtra("end_y", 0));
        assertEquals("目的地", guidance.getStringExtra("end_name"));
        // The plan screen stays open after it starts guidance.
        assertTrue(!plan.isFinishing());
    }
}
