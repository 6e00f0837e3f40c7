/*
 * Stand-in for the Baidu panorama SDK's street view (not app code): a plain view that shows the
 * position it was asked for instead of street imagery. A position of 0,0 has no panorama.
 */
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Locale;

public class PanoramaView extends TextView {

    public enum ImageDefinition {
        ImageDefinitionLow, ImageDefinitionMiddle, ImageDefinitionHigh
    }

    private PanoramaViewListener listener;
    private ImageDefinition definition = ImageDefinition.ImageDefinitionMiddle;
    private boolean showTopoLink;

    public PanoramaView(Context context) {
        this(context, null);
    }

    public PanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(0x45, 0x5A, 0x64));
        setTextColor(Color.WHITE);
    }

    public void setShowTopoLink(boolean show) {
        showTopoLink = show;
    }

    public void setPanoramaViewListener(PanoramaViewListener listener) {
        this.listener = listener;
    }

    public void setPanoramaImageLevel(ImageDefinition definition) {
        this.definition = definition;
    }

    /**
     * No imagery is fetched; only 0,0 counts as lacking a panorama, unlike the Baidu SDK, which
     * fails wherever it has no coverage.
     */
    public void setPanorama(double lon, double lat) {
        if (listener != null) {
            listener.onLoadPanoramaBegin();
        }
        if (lon == 0 && lat == 0) {
            setText("此处暂无全景");
            if (listener != null) {
                listener.onLoadPanoramaError("no panorama at 0,0");
            }
            return;
        }
        setText(String.format(Locale.US, "全景 %.6f, %.6f%s", lon, lat, showTopoLink ? " ⇄" : ""));
        if (listener != null) {
            listener.onLoadPanoramaEnd(String.format(Locale.US, "{\"x\":%.6f,\"y\":%.6f,\"level\":\"%s\"}",
                    lon, lat, definition.name()));
        }
    }

    public void destroy() {
        listener = null;
    }
}
