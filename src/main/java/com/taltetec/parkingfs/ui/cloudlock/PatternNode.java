/*
 * Holds one grid node of the gesture lock: its hit box, a centre used as a line endpoint, its id
 * digit, and a selection state shown on its image. GestureLock reads the bounds for hit tests and
 * sets the state during a gesture.
 */
package com.taltetec.parkingfs.ui.cloudlock;

import android.widget.ImageView;

import com.taltetec.parkingfs.R;

/**
 * One element in the password gesture
 *
 */
public class PatternNode {

	private int leftX;
	private int rightX;
	private int topY;
	private int bottomY;
	private ImageView imageView;
	private int centerX;
	private int centerY;
	private int id;
	private int state;

	public PatternNode(int leftX, int rightX, int topY, int bottomY,
			ImageView imageView, int id) {
		this.leftX = leftX;
		this.rightX = rightX;
		this.topY = topY;
		this.bottomY = bottomY;
		this.imageView = imageView;
		// The centres use integer division and are fixed at construction: bounds 17 to 89 give a
		// centre of 53.
		this.centerX = (leftX + rightX) / 2;
		this.centerY = (topY + bottomY) / 2;
		this.id = id;
	}

	public int getLeftX() {
		return leftX;
	}

	/**
	 * States 0, 1 and 2 pick the normal, pressed and error images, and GestureLock treats state 1
	 * as already in the pattern. Any other value is stored but leaves the image as it was.
	 */
	public void setState(int state) {
		this.state = state;
		switch (state) {
		case 0:
			imageView.setBackgroundResource(R.drawable.btn_slide_password_nor);
			break;
		case 1:
			imageView
					.setBackgroundResource(R.drawable.btn_slide_password_pressed);
			break;
		case 2:
			imageView
					.setBackgroundResource(R.drawable.btn_slide_password_error);
			break;
		}

	}

	public int getRightX() {
		return rightX;
	}

	public int getTopY() {
		return topY;
	}

	public int getBottomY() {
		return bottomY;
	}

	public int getCenterX() {
		return centerX;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		PatternNode point = (PatternNode) obj;
		if (bottomY != point.bottomY) {
			return false;
		}
		if (imageView == null) {
			if (point.imageView != null) {
				return false;
			}
		} else if (!imageView.equals(point.imageView)) {
			return false;
		}
		if (leftX != point.leftX) {
			return false;
		}
		if (rightX != point.rightX) {
			return false;
		}
		if (topY != point.topY) {
			return false;
		}
		return true;
	}

	public int getCenterY() {
		return centerY;
	}

	public int getState() {
		return state;
	}

	public int getId() {
		return id;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + bottomY;
		result = prime * result
				+ ((imageView == null) ? 0 : imageView.hashCode());
		result = prime * result + leftX;
		result = prime * result + rightX;
		result = prime * result + topY;
		return result;
	}

	@Override
	public String toString() {
		return new StringBuilder("Point [leftX=").append(leftX).append(
				", rightX=").append(rightX).append(", topY=").append(topY)
				.append(", bottomY=").append(bottomY).append("]").toString();
	}
}
