/*
 * Stand-in (not app code) for the Baidu map view: a plain view that draws a grid, the overlays'
 * icons at their points and the my-location dot, shows the info window as a child view, and turns
 * a tap into a marker, my-location or map click. It tells the map it is loaded once attached.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapView extends FrameLayout {
    private static final LatLng DEFAULT_CENTER = new LatLng(39.915, 116.404);

    private final BaiduMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Point scalePosition;
    private long lastTap;
    private int lastX;
    private int lastY;
    boolean loaded;
    private boolean destroyed;

    public MapView(Context context) {
        this(context, (BaiduMapOptions) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, (BaiduMapOptions) null);
    }

    public MapView(Context context, BaiduMapOptions options) {
        // Only the options' map status is used; the zoom-control and compass flags are ignored,
        // and no controls or logo are drawn.
        super(context);
        BitmapDescriptorFactory.setContext(context.getApplicationContext());
        MapStatus status = options != null && options.mapStatus != null ? options.mapStatus
                : new MapStatus.Builder().target(DEFAULT_CENTER).build();
        map = new BaiduMap(this, status);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        destroyed = true;
        map.clear();
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void setScaleControlPosition(Point position) {
        scalePosition = position;
        invalidate();
    }

    /** Takes all the room it is given, as a map does. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!loaded) {
            // The map counts as loaded on the next message after attachment, with no tiles
            // fetched.
            post(() -> {
                loaded = true;
                map.loaded();
            });
        }
    }

    void showInfoWindow(InfoWindow window) {
        Point p = map.getProjection().toScreenLocation(window.position);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        window.view.measure(0, 0);
        lp.leftMargin = Math.max(0, p.x - window.view.getMeasuredWidth() / 2);
        lp.topMargin = Math.max(0, p.y + window.yOffset - window.view.getMeasuredHeight());
        addView(window.view, lp);
    }

    void hideInfoWindow(InfoWindow window) {
        removeView(window.view);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(map.isTrafficEnabled() ? 6 : 2);
        paint.setColor(map.isTrafficEnabled() ? Color.rgb(0x4C, 0xAF, 0x50) : Color.WHITE);
        // A fixed 120-pixel grid takes the place of tiles; it does not move or scale with the
        // status, and traffic only thickens and colours it.
        for (int x = 0; x < w; x += 120) {
            canvas.drawLine(x, 0, x, h, paint);
        }
        for (int y = 0; y < h; y += 120) {
            canvas.drawLine(0, y, w, y, paint);
        }
        Projection projection = map.getProjection();
        List<Overlay> overlays = map.getOverlays();
        Collections.sort(overlays, (a, b) -> a.zIndex - b.zIndex);
        for (Overlay o : overlays) {
            // Only markers are drawn; lines, polygons and other overlays stay invisible.
            if (!(o instanceof Marker)) {
                continue;
            }
            Marker m = (Marker) o;
            Point p = projection.toScreenLocation(m.position);
            BitmapDescriptor icon = m.getIcon();
            Bitmap b = icon == null ? null : icon.getBitmap();
            paint.setStyle(Paint.Style.FILL);
            if (b != null && !b.isRecycled()) {
                canvas.drawBitmap(b, p.x - b.getWidth() * m.anchorX, p.y - b.getHeight() * m.anchorY, paint);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(p.x, p.y - 16, 16, paint);
            }
        }
        MyLocationData loc = map.getLocationData();
        if (map.isMyLocationEnabled() && loc != null) {
            Point p = projection.toScreenLocation(new LatLng(loc.latitude, loc.longitude));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(p.x, p.y, 14, paint);
            paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
            canvas.drawCircle(p.x, p.y, 10, paint);
        }
        if (scalePosition != null) {
            paint.setColor(Color.DKGRAY);
            paint.setStrokeWidth(3);
            canvas.drawLine(scalePosition.x, scalePosition.y, scalePosition.x + 100, scalePosition.y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is handled, so there is no pan, fling or pinch, unlike the Baidu map
        // view; the status changes only through code or a double tap.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            long now = event.getEventTime();
            // A double tap is a second tap soon after the first and close to it.
            if (now - lastTap < 300 && Math.abs(x - lastX) < 40 && Math.abs(y - lastY) < 40) {
                map.doubleTap(x, y);
            } else {
                map.tap(x, y, 40);
            }
            lastTap = now;
            lastX = x;
            lastY = y;
        }
        return true;
    }

    /** The markers on the map, in the order added (for a host that lists them). */
    public List<Marker> getMarkers() {
        List<Marker> list = new ArrayList<>();
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Marker) {
                list.add((Marker) o);
            }
        }
        return list;
    }
}
