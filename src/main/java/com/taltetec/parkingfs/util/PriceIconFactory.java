/*
 * Builds map marker bitmaps: a background drawable chosen from type and selection, with a price or
 * count drawn on it as bold text in a colour chosen from type. getPriceIcon and getPileIcon pick
 * the drawable and pass it to drawPriceTag, and getRippleFrames builds a set of animation frames.
 * All resources come from PWApp.getInstance(), so the application must exist first.
 */
package com.taltetec.parkingfs.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.ui.PWApp;

public class PriceIconFactory {
	/**
	 * Copies the source into a new ARGB_8888 bitmap of the same size and draws the label centred
	 * across it, with a text size of one third of the width. Type 0 is green, type 1 is blue when
	 * selectType is 1 and orange otherwise, type 2 is red and type 3 is blue. Any other type keeps
	 * the Paint default of black.
	 */
	private Bitmap drawPriceTag(Bitmap originalBitmap, float price, int round,
			int type, int selectType) {
		int width = originalBitmap.getWidth(), height = originalBitmap
				.getHeight();
		Bitmap newBitmap = Bitmap
				.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(newBitmap);
		Paint paint = new Paint();

		paint.setDither(true);
		paint.setFilterBitmap(true);
		Rect src = new Rect(0, 0, width, height);
		canvas.drawBitmap(originalBitmap, src, src, paint);

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStrokeWidth(3.0f);
		paint.setTextSize(width / 3.0f);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		switch (type) {
		case 0:
			paint.setColor(PWApp.getInstance().getResources()
					.getColor(R.color.green));
			break;
		case 1:
			if (selectType == 1) {
				paint.setColor(PWApp.getInstance().getResources()
						.getColor(R.color.blue));
			} else {
				paint.setColor(PWApp.getInstance().getResources()
						.getColor(R.color.orange_pop));
			}
			break;
		case 2:
			paint.setColor(PWApp.getInstance().getResources()
					.getColor(R.color.red));
			break;
		case 3:
			paint.setColor(PWApp.getInstance().getResources()
					.getColor(R.color.blue));
			break;
		}

		Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
		// Places the text one third of the way down instead of centred. With height 90, top -28
		// and bottom 8, integer math gives (90 - 8 - 28) / 3 + 28 = 46.
		int baseline = src.top
				+ ((src.bottom - src.top)
						- fontMetrics.bottom + fontMetrics.top) / 3
				- fontMetrics.top;
		paint.setTextAlign(Paint.Align.CENTER);
		String pricestring = "";
		// With round 1 the price gets a ￥ prefix, and zero or a negative price shows "免". Other
		// round values draw the bare number.
		if (round == 1) {
			pricestring = "￥" + formatPrice(price);
			if (price <= 0) {
				pricestring = "免";
			}
		} else {
			pricestring = formatPrice(price);
		}
		canvas.drawText(pricestring, src.exactCenterX(), baseline, paint);

		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
		return newBitmap;
	}

	/**
	 * Whole values drop the decimal, so 3.0 gives "3" while 2.5 stays "2.5".
	 */
	private String formatPrice(float v) {
		return v % 1 == 0 ? String.valueOf((int) v) : String.valueOf(v);
	}
	public Bitmap getPriceIcon(float price, int type, boolean isSelected,
			int round, int selectType) {
		// Selected icons of types 0 to 2 keep the green background. Unselected type 1 is orange
		// and type 2 is red. Type 3 is always the blue selected background.
		int drawableId = R.drawable.icon_green_bg;
		if (!isSelected) {
			switch (type) {
			case 1:
				drawableId = R.drawable.icon_orange_bg;
				break;
			case 2:
				drawableId = R.drawable.icon_red_bg;
				break;
			}
		}
		if (type == 3) {
			drawableId = R.drawable.icon_blue_select;
		}
		Bitmap newBitmap = BitmapFactory.decodeResource(PWApp.getInstance()
				.getResources(), drawableId);

		return drawPriceTag(newBitmap, price, round, type, selectType);
	}

	public Bitmap getPileIcon(float piles, int type, boolean isSelected,
			int selectType) {
		int drawableId = R.drawable.piles_green_bg;
		switch (type) {
		case 1:
			drawableId = R.drawable.piles_blue_select;
			break;
		}
		// When selected, selectType is shown as a bare number (round 2). When unselected, piles is
		// shown with round 1, so it gets the ￥ prefix, or "免" at zero. selectType 1 is always
		// passed on, so type 1 text is blue.
		float price = isSelected ? selectType
				: piles;
		return drawPriceTag(
				BitmapFactory.decodeResource(PWApp.getInstance()
						.getResources(), drawableId), price,
				isSelected ? 2 : 1, type, 1);
	}

	public Bitmap[] getRippleFrames(int type) {
		PWApp.getInstance().getResources()
				.getColor(-1 == type ? R.color.red : R.color.gray);
		int rippleLevel = 5;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(PWApp.getInstance()
				.getResources(), R.drawable.icon_green_bg, options);
		// Each frame is a square three times the width of the green marker background, read with a
		// bounds-only decode.
		float width = options.outWidth * 3.0f;
		float height = width;
		float r = width / 2.0f;

		Bitmap[] frames = new Bitmap[rippleLevel];
		for (int i = 0; i < frames.length; i++) {
			Bitmap newBitmap = Bitmap.createBitmap((int) width, (int) height,
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(newBitmap);
			
			// Frame i draws the big icon i times at the same spot, a quarter of the width from the
			// left, so frame 0 stays empty.
			for (int j = 1; j <= i; j++) {
				canvas.drawBitmap(BitmapFactory
						.decodeResource(PWApp.getInstance().getResources(),
								-1 == type ? R.drawable.icon_big_red_fs
										: R.drawable.icon_big_gray_fs),
						r / 2.0f, 0, null);
				canvas.save();
				canvas.restore();
			}
			frames[i] = newBitmap;
		}
		
		return frames;
	}
}
