/*
 * Draws a fixed prefix text at the left of the field, taken from the CannotDelEdit attribute or
 * from setCannotText. It then pushes the left padding past the prefix so typed text starts after
 * it, and the prefix is not part of getText.
 */
package com.taltetec.parkingfs.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.lidroid.xutils.util.LogUtils;
import com.taltetec.parkingfs.R;

public class CannotDelEdit extends RentPublishEditText {
    private int textOffsetX = 0;
    private String cannotText="";

    public CannotDelEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public CannotDelEdit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        // Keeps the original left padding before onDraw widens it, so each draw recomputes the
        // padding from the same base instead of growing it.
        textOffsetX = getPaddingLeft();
        TypedArray typeArr = getContext().obtainStyledAttributes(attrs, R.styleable.CannotDelEdit);
        cannotText=typeArr.getString(0);
        LogUtils.v("默认------" + cannotText);
    }

    public String getCannotText() {
        return cannotText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(!(cannotText==null||"".equals(cannotText))){
        	Paint mPaint = getPaint();
            mPaint.setColor(getResources().getColor(R.color.black));
            // Baseline that centres the text vertically: height 100, top -30 and bottom 8 give
            // (100 - 8 + 30) / 2 = 61.
            float centerY = (this.getHeight() - mPaint.getFontMetrics().bottom - mPaint.getFontMetrics().top) / 2 ;
            canvas.drawText(cannotText, textOffsetX, centerY, mPaint);
            setPadding((int) (textOffsetX + getPaint().measureText(cannotText)), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        }
        super.onDraw(canvas);
    }
    public void setCannotText(String cannotText) {
        this.cannotText = cannotText;
        invalidate();
    }
}
