package com.taltetec.parkingfs.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MyImageView extends ImageView {
    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Doubles the height measured from the new spec once the view has been laid out, so the first pass,
        // when height is still 0, keeps the normal size.
        if (getHeight() != 0) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() * 2);
        }
    }
}
