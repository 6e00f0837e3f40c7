/*
 * Easing curve f(t) = (t−1)^5 + 1, which gives 0 at t=0, 1 at t=1 and 0.96875 at t=0.5.
 */
package com.taltetec.parkingfs.ui;

import android.view.animation.Interpolator;

class EaseOutQuartInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float t) {
		t -= 1.0f;
		return t * (t * t * t * t) + 1.0f;
	}
}
