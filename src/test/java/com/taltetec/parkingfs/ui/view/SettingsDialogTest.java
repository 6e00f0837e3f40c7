/*
 * Opens SettingsDialog on a plain activity and checks that its controls change the map layer state
 * kept in `MapLayer.LayerKind` rather than in the dialog itself. The test picks the right-hand
 * radio button, toggles the in-view search flag and the show-right flag, and closes the sheet.
 */
package com.taltetec.parkingfs.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;

import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.base.MapLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsDialogTest {

    @Test
    public void theSheetSwitchesTheLayerAndFlipsItsFlags() {
        // A bare Activity is enough to host the dialog.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SettingsDialog sheet = new SettingsDialog(activity, R.style.setdialog);
        sheet.show();

        ((RadioButton) sheet.findViewById(R.id.radiobutton_right)).setChecked(true);
        // Checking the right radio button makes TESLA the current layer kind and shows the
        // right-hand panel in place of the left.
        assertEquals(MapLayer.LayerKind.TESLA, MapLayer.LayerKind.getCurrent());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.dialog_right_linear).getVisibility());
        assertEquals(View.INVISIBLE, sheet.findViewById(R.id.dialog_left_linear).getVisibility());

        // The flag is read first because it lives on the TESLA constant and is not reset here. The
        // assertions then hold whichever value it starts with.
        boolean inView = MapLayer.LayerKind.TESLA.isSearchInView();
        sheet.findViewById(R.id.charging_inview_layout).performClick();
        assertEquals(!inView, MapLayer.LayerKind.TESLA.isSearchInView());
        // The status background follows the new value, so a flag that was on switches to
        // settings_off.
        assertEquals(inView ? R.drawable.settings_off : R.drawable.settings_on,
                shadowOf(sheet.findViewById(R.id.charging_inview_status).getBackground()).getCreatedFromResId());

        // Right and left set the flag to fixed values rather than toggling it.
        sheet.findViewById(R.id.charging_show_right).performClick();
        assertTrue(MapLayer.LayerKind.TESLA.isShowingRight());
        sheet.findViewById(R.id.charging_show_left).performClick();
        assertFalse(MapLayer.LayerKind.TESLA.isShowingRight());

        sheet.findViewById(R.id.dialog_close).performClick();
        assertFalse(sheet.isShowing());
    }
}
