/*
 * Draws a small 3 by 3 preview of a gesture pattern, marking a node as pressed when its number
 * appears in the path string. Node size comes from the pressed drawable's intrinsic size, and the
 * gap between nodes is a quarter of that size. onMeasure sizes the view to fit exactly the grid,
 * and setPath stores a new path and triggers a redraw.
 */
package com.taltetec.parkingfs.ui.cloudlock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.taltetec.parkingfs.R;

/**
 * 手势宫格
 */
public class LockIndicator extends View {


    private int rowCount = 3; // 行
    private int columnCount = 3; // 列
    private int nodeWidth = mNodeWidth;//默认宽高
    private int nodeHeight = mNodeHeight;
    private final static int mNodeWidth = 40;
    private final static int mNodeHeight = 40;// 宫格节点宽高
    private final static int mHorizontalSpace = 5; // 水平偏移
    private final static int mVerticalSpace = 5; // 垂直偏移
    private int mMarginLeft = mHorizontalSpace, mMarginTop = mVerticalSpace;
    private Paint mPaint = null;  //画笔
    private int mRingWidth = 3; // 外部空心环线宽

    private Drawable mNodeNormal = null;  //未选中点
    private Drawable mNodePressed = null; //选中点
    /**
     * Nodes are numbered 1 to 9 row by row, and the path is a string of those digits.
     */
    private String path; //选中点位置


    public LockIndicator(Context context) {
        super(context);
    }

    /**
     * Only this constructor loads the drawables and the paint; the one-argument constructor leaves
     * them null, so onDraw returns at once.
     */
    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mRingWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mNodeNormal = this.getResources().getDrawable(R.drawable.lock_node_normal);
        mNodePressed = this.getResources().getDrawable(R.drawable.lock_node_pressed);
        if (mNodePressed != null) {
            nodeWidth = mNodePressed.getIntrinsicWidth();
            nodeHeight = mNodePressed.getIntrinsicHeight();
            // The gap is a quarter of the node size, for example 8 pixels for a 32-pixel drawable.
            mMarginLeft = nodeWidth / 4;
            mMarginTop = nodeHeight / 4;
            mNodePressed.setBounds(0, 0, nodeWidth, nodeHeight);
            mNodeNormal.setBounds(0, 0, nodeWidth, nodeHeight);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (mNodePressed == null || mNodeNormal == null)
            return;
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < columnCount; j++) {

                mPaint.setColor(Color.BLACK);
                // Each column starts one node size plus one gap after the last; with 40-pixel
                // nodes and 10-pixel gaps, column 2 starts at 100.
                int x = j * nodeHeight + j * mMarginTop;
                int y = i * nodeWidth + i * mMarginLeft;

                canvas.save();
                canvas.translate(x, y);
                // The node number is row times 3 plus column plus 1, so row 1, column 2 is node 6.
                // A path of "159" marks the top-left, centre and bottom-right nodes as pressed.
                String pathNum = String.valueOf(columnCount * i + (j + 1));
                if (!TextUtils.isEmpty(path)) {
                    if (path.indexOf(pathNum) == -1) {
                        mNodeNormal.draw(canvas);
                    } else {
                        mNodePressed.draw(canvas);
                    }

                } else {
                    mNodeNormal.draw(canvas);
                }
                canvas.restore();

            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mNodePressed == null)
            return;
        // Each side is three nodes plus two gaps, for example 3 × 40 + 2 × 10 = 140 pixels.
        int viewLength = columnCount * nodeHeight + mMarginTop * (columnCount - 1);
        setMeasuredDimension(viewLength, rowCount * nodeWidth + mMarginLeft * (rowCount - 1));

    }

    public void setPath(String path) {
        this.path = path;
        // invalidate schedules onDraw so the new path shows.
        invalidate();
    }


}
