/*
 * Draws a stroked outer ring, twenty dots on it alternating white and yellow, and a white centre
 * circle on top. Each call to invalidate flips phase, so the dot colours swap on every redraw the
 * caller requests, which makes them blink.
 */
package com.taltetec.parkingfs.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.util.DensityUtil;

public class MyMarquee extends View {
	private Paint paint;// 画笔
	private int phase = 0; // 闪烁相位（0或1）
	private int startOffset = 0;// 初始偏移量
	private int dotCount = 20;// 点的个数
	private int radius = 400;// 外部圆环半径
	private int dotRadius = 20;// 点半径
	private int segmentCount = 10;// 圆行滚动块的个数
	private int angleStep = 360 / 10;// 每两次转动的夹角
	private int scrollOffset = 0;
	private int paddingUnit = 10;

	public MyMarquee(Context context) {
		super(context);
		init();
	}

	public MyMarquee(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MyMarquee(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	// 初始化
	private void init() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		angleStep = 360 / segmentCount;
		setBackgroundResource(R.color.transparent);
	}

	/**
	 * 绘制外圈
	 */
	private void drawOuterRing(Canvas canvas, int cx, int cy) {
		// 绘制外圈
		paint.setColor(getContext().getResources().getColor(
				R.color.red_circle_back));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(dotRadius * 3);
		canvas.drawCircle(cx / 2, cy / 2, radius, paint);
		// Restores FILL so the dots drawn next are filled, not outlined.
		paint.setStyle(Paint.Style.FILL);
	}

	private void drawCenterCircle(Canvas canvas, int cx, int cy) {
		paint.setColor(getContext().getResources().getColor(R.color.white));
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(dotRadius * 2);
		canvas.drawCircle(cx / 2, cy / 2,
				DensityUtil.dipToPx(getContext(), 35),
				paint);
	}

	private void drawDots(Canvas canvas, int cx, int cy) {
		// Dot i sits at an angle of i * 18 degrees; sine gives x and cosine gives y. Dot 0 is
		// therefore straight below the centre, because y grows downward.
		for (int i = 0; i < dotCount; i++) {
			// 计算闪烁颜色
			if (i % 2 == phase) {
				paint.setColor(getContext().getResources().getColor(
						R.color.white));
			} else {
				paint.setColor(getContext().getResources().getColor(
						R.color.lot_yellow));
			}
			// 计算圆周上X坐标
			float x = (float) (Math.sin(i * 2 * Math.PI / dotCount) * radius)
					+ cx / 2;
			// 计算圆周上Y坐标
			float y = (float) (Math.cos(i * 2 * Math.PI / dotCount) * radius)
					+ cy / 2;
			canvas.drawCircle(x, y, dotRadius, paint);
		}
	}

	/**
	 * 刷新界面
	 */
	@Override
	public void invalidate() {
		super.invalidate();
		// The flip happens now and the redraw runs later, so the next onDraw uses the new phase.
		phase = (phase + 1) % 2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int cx = canvas.getWidth();
		int cy = canvas.getHeight();
		// The limit is a resource dimension, already in pixels.
		int mHeightLimit = (int) getContext().getResources().getDimension(R.dimen.lottery_back_height);
		// The height used for the centre and radius is capped at the limit, so on a taller view
		// the ring is centred on the capped height.
		if (cy > mHeightLimit) {
			cy = mHeightLimit;
		}
		dotRadius = DensityUtil.dipToPx(getContext(), 7);
		// Keeps the dots inside the height: cy 300 px with dotRadius 21 px gives radius 150 - 42 =
		// 108.
		radius = cy / 2 - dotRadius * 2;
		// 绘制外圈
		drawOuterRing(canvas, cx, cy);
		// 绘制点
		drawDots(canvas, cx, cy);
		drawCenterCircle(canvas, cx, cy);
	}
}
