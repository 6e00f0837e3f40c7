/*
 * ImageView that clips its drawing to a centred circle after setImageLoaded(true) and otherwise
 * draws normally.
 */
package com.taltetec.parkingfs.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Head portrait: a loaded photo is drawn inside a circle; the default picture is drawn as it is.
 */
public class CircleImageView extends ImageView {
	private boolean imageLoaded;
	private final Path clip = new Path();

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** True once a downloaded photo is shown, which is then cut to a circle. */
	public void setImageLoaded(boolean loaded) {
		this.imageLoaded = loaded;
		// invalidate redraws at once, so the clip appears or disappears with the flag.
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!imageLoaded) {
			super.onDraw(canvas);
			return;
		}
		clip.reset();
		// The path is rebuilt on every draw so it follows size changes. The radius is half the
		// shorter side, e.g. 100 by 80 gives a circle at (50, 40) with radius 40.
		clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		// save and restore keep the clip from reaching anything drawn after this view's content.
		canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
	}
}
