/*
 * A vertical index bar that draws 27 labels, "#" followed by A to Z, in equal horizontal bands. A
 * touch maps the finger's y position to a band. The listener is told only when the band changes.
 * While the finger is down the bar gets a translucent background and the current letter is drawn
 * in a highlight color. Lifting or cancelling the touch clears both.
 */
package com.taltetec.parkingfs.ui.citylist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A-Z bar beside the city list: touching or sliding over a letter reports it.
 */
public class LetterListView extends View {

    /** Told the letter under the finger, upper case, once per change. */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    /**
     * Order matters: the band index in onTouchEvent and the drawing row in onDraw are both
     * positions in this array.
     */
    static final String[] LETTERS = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

    private OnTouchingLetterChangedListener listener;
    /**
     * -1 means no letter is selected, so onDraw uses the plain color for every row.
     */
    private int chosen = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LetterListView(Context context) {
        this(context, null);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // The 12 is scaled by display density, so the labels keep the same physical size on
        // different screens.
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: on a 540-pixel-high view each band is 20 pixels, and row i is drawn with its
        // baseline at 20*i + 15.
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? Color.rgb(0x1a, 0x9e, 0x5c) : Color.DKGRAY);
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            setBackgroundColor(Color.TRANSPARENT);
            invalidate();
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            // Translucent black, with alpha 0x40, shown only while the finger is down.
            setBackgroundColor(0x40000000);
        }
        // Example: with a height of 540, y=100 gives 100/540*27 = 5.0, which is "E". A slightly
        // negative y truncates to 0 rather than -1, so it still selects "#".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // An index past the last band is skipped, and repeated moves within one band do not call
        // the listener again.
        if (index != chosen && index >= 0 && index < LETTERS.length) {
            chosen = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
            invalidate();
        }
        return true;
    }
}
