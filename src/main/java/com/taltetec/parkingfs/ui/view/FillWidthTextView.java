/*
 * Draws the text one character at a time, spacing the characters so the string spans the full
 * canvas width. super.onDraw is not called, so only these draws appear.
 */
package com.taltetec.parkingfs.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class FillWidthTextView extends TextView {
    public FillWidthTextView(Context context) {
        super(context);
    }

    public FillWidthTextView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public FillWidthTextView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Paint paint = new Paint();
        paint.setTextSize(getTextSize());
        paint.setTypeface(Typeface.DEFAULT);
        paint.setAntiAlias(true);

        paint.setColor(getTextColors().getColorForState(getDrawableState(), 0));
        Paint.FontMetrics metrics = paint.getFontMetrics();

        int size=getText().length();
        // Width 300 with four characters measuring 200 gives text_width 50 and a gap of 100 / 3.
        // The characters then start at 0, 83.3, 166.7 and 250.
        float text_width=(float) paint.measureText((String) getText())/size;
        // Gap spread between characters so the text fills the canvas width; a single character
        // has no gap.
        float last_width=size>1?(float) (canvas.getWidth()-paint.measureText((String) getText()))/(size-1):0;

        for(int dex=0;dex<size;dex++){
            // A baseline of -metrics.top puts the top of the text at y = 0. Empty text draws
            // nothing, because the loop does not run.
            canvas.drawText((String) getText().subSequence(dex, dex+1), (float) dex*(text_width+last_width), -metrics.top,
                    paint);
        }
    }
}
