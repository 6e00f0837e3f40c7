/*
 * Checks that CaptureActivity can read a QR code from a picture file. The file's path is handed to
 * CameraDevice through a system property. qrPicture renders text into a PNG with ZXing. One test
 * feeds it a coded picture and expects the activity to finish with RESULT_OK and the text. The
 * other feeds a blank picture and expects the scanner to keep waiting until cancel.
 */
package com.taltetec.parkingfs.ui.qrcodescan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.taltetec.parkingfs.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import device.camera.CameraDevice;

/**
 * NATIVE graphics mode has bitmaps decoded by real graphics code rather than shadows, so the
 * scanner can read the pixels of the PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureActivityTest {

    /** A picture of the QR code holding the text, as the camera would see it. */
    public static File qrPicture(String text) throws Exception {
        // Encodes at 240 by 240. The matrix size is read back from the result rather than assumed
        // when the image is built.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                // A set module becomes black and an unset one white, which gives a dark code on a
                // light ground.
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("qrcode", ".png");
        ImageIO.write(image, "png", file);
        return file;
    }

    @After
    public void noPicture() {
        // The picture path is a JVM-wide system property. Clearing it after each test stops one
        // test's picture from reaching the next.
        System.clearProperty(CameraDevice.PICTURE_SETTING);
    }

    @Test
    public void aCodeInFrontOfTheCameraComesBackAsResultOk() throws Exception {
        System.setProperty(CameraDevice.PICTURE_SETTING, qrPicture("PW-P1005-A016").getPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class).putExtra("parkingQr", true);
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        // Idling the main looper lets the decode result be delivered, so the activity has finished
        // by the time of the asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // The decoded text comes back unchanged under the result_ok extra.
        assertEquals("PW-P1005-A016", shadowOf(scanner).getResultIntent().getStringExtra("result_ok"));
    }

    @Test
    public void withoutACodeTheScannerWaitsAndCancelReturnsNothing() throws Exception {
        File blank = File.createTempFile("blank", ".png");
        // A new TYPE_INT_RGB image has every pixel zero, so it is solid black with no code in it.
        ImageIO.write(new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB), "png", blank);
        System.setProperty(CameraDevice.PICTURE_SETTING, blank.getPath());
        // Built without an intent, so the parkingQr extra is absent here.
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Having found nothing, the scanner stays open and shows capture_not_found in its status
        // line.
        assertFalse(scanner.isFinishing());
        assertEquals(scanner.getString(R.string.capture_not_found),
                ((TextView) scanner.findViewById(R.id.capture_status)).getText().toString());
        scanner.findViewById(R.id.capture_cancel).performClick();
        // Cancel sets RESULT_CANCELED, with no decoded text.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
    }
}
