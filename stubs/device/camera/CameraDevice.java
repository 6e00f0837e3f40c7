/*
 * Stand-in for the device camera (not app code): each frame is the picture file named by the
 * setting "camera.picture" (a system property), read afresh; without that setting or file the
 * camera gives no frame.
 */
package device.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class CameraDevice {

    public static final String PICTURE_SETTING = "camera.picture";

    private boolean open;

    public static CameraDevice open() {
        CameraDevice camera = new CameraDevice();
        camera.open = true;
        return camera;
    }

    /** The current frame, or null when the camera is closed or sees nothing. */
    public Bitmap readFrame() {
        String path = System.getProperty(PICTURE_SETTING);
        if (!open || path == null || !new File(path).isFile()) {
            return null;
        }
        try {
            byte[] picture = Files.readAllBytes(new File(path).toPath());
            return BitmapFactory.decodeByteArray(picture, 0, picture.length);
        } catch (IOException e) {
            return null;
        }
    }

    public void close() {
        open = false;
    }
}
