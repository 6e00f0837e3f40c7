/*
 * Checks that FindCarMapModel.showParkingCarLocal scales the car's map point to the bitmap it
 * draws on. An 800x600 map on a 400x300 bitmap gives a factor of one half, so the point (120, 150)
 * must be painted at (60, 75) and (120, 150) must stay white. NATIVE graphics mode is needed so
 * that Bitmap and Canvas really draw pixels.
 */
package com.taltetec.parkingfs.ui.findcar;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.dratavik.parkingwelogic.bean.data.CarFoundBean;
import com.dratavik.parkingwelogic.bean.data.CarFoundPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FindCarMapModelTest {

    @Test
    public void theCarIsDrawnWhereTheMapPointFallsOnTheScaledPicture() {
        FindCarInf inf = Robolectric.buildActivity(FindCarInf.class,
                new Intent(RuntimeEnvironment.getApplication(), FindCarInf.class).putExtra("result_ok", "")).setup().get();
        FindCarMapModel map = inf.mapFragment;
        // The server's 800x600 map loaded at half size: the point 120,150 lies at 60,75.
        map.bitmapCopy = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        map.bitmapCopy.eraseColor(Color.WHITE);
        CarFoundBean car = new CarFoundBean();
        car.setCar_pos(new CarFoundPoint(120, 150));
        car.setMap_width("800");
        car.setMap_height("600");
        car.setCar_area("B1层A区");
        map.showParkingCarLocal(car);
        // OR-ing in 0xFF000000 forces the alpha byte to full, so only the red, green and blue
        // parts of the painted pixel are compared.
        assertEquals(Color.rgb(0xE5, 0x39, 0x35), map.bitmapCopy.getPixel(60, 75) | 0xFF000000);
        // The unscaled position staying white proves the point was divided by the scale and not
        // drawn as given.
        assertEquals(Color.WHITE, map.bitmapCopy.getPixel(120, 150));
    }
}
