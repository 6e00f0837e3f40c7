/*
 * Replacement for the photo-zoom attacher library (not app code): pinch and double-tap zoom, drag,
 * and a tap callback on a plain ImageView, by driving the view's image matrix. The app names this
 * one class b.a.a.a.c_2, image.zoom.view.touch.ZoomAttacher and lib.photo.view.zoom.ZoomAttacher;
 * its callers use this one.
 */
package lib.photo.view.zoom;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class ZoomAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    /** A tap on the photo, with the point as fractions (0..1) of the photo's width and height. */
    public interface OnTapListener {
        void onTap(View view, float x, float y);
    }

    private ImageView imageView;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private float minScale = 1f;
    private float maxScale = 3f;
    private OnTapListener tapListener;
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaleGestures;

    public ZoomAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        gestures = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return tap(e.getX(), e.getY());
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale() < maxScale ? Math.min(getScale() * 2, maxScale) : minScale;
                setScale(scale, e.getX(), e.getY(), false);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                suppMatrix.postTranslate(-dx, -dy);
                apply();
                return true;
            }
        });
        scaleGestures = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector d) {
                        float target = Math.max(minScale, Math.min(maxScale, getScale() * d.getScaleFactor()));
                        float factor = target / getScale();
                        suppMatrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                        apply();
                        return true;
                    }
                });
        update();
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        update();
    }

    public void setOnTapListener(OnTapListener listener) {
        this.tapListener = listener;
    }

    public void setMaximumScale(float maxScale) {
        this.maxScale = maxScale;
    }

    /** Zooms to the given scale around the focal point (view pixels); animation is not kept. */
    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        if (imageView == null) {
            return;
        }
        float target = Math.max(minScale, Math.min(maxScale, scale));
        suppMatrix.setScale(target, target, focalX, focalY);
        apply();
    }

    public void cleanup() {
        if (imageView != null) {
            imageView.setOnTouchListener(null);
            imageView.removeOnLayoutChangeListener(this);
        }
        imageView = null;
        tapListener = null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = scaleGestures.onTouchEvent(event);
        return gestures.onTouchEvent(event) || handled;
    }

    @Override
    public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
        if (r - l != or - ol || b - t != ob - ot) {
            update();
        }
    }

    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private boolean tap(float x, float y) {
        RectF rect = displayRect();
        if (tapListener == null || rect == null || !rect.contains(x, y)) {
            return false;
        }
        tapListener.onTap(imageView, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
        return true;
    }

    private RectF displayRect() {
        Drawable d = imageView == null ? null : imageView.getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        return rect;
    }

    /** Fits the photo into the view according to the scale type, and resets the zoom. */
    private void update() {
        if (imageView == null) {
            return;
        }
        baseMatrix.reset();
        suppMatrix.reset();
        Drawable d = imageView.getDrawable();
        int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int vh = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, vw, vh);
            switch (scaleType) {
            case FIT_START:
                baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.START);
                break;
            case FIT_END:
                baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.END);
                break;
            case FIT_XY:
                baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
                break;
            case CENTER:
                baseMatrix.postTranslate((vw - src.width()) / 2, (vh - src.height()) / 2);
                break;
            default:
                baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
                break;
            }
        }
        apply();
    }

    private void apply() {
        if (imageView == null) {
            return;
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        if (imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
        }
        imageView.setImageMatrix(drawMatrix);
    }
}
