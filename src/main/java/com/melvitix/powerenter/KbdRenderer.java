/*
 * Forwards the GL surface lifecycle of the keyboard activity to its native handle: surface
 * creation, each frame draw, and size changes, where it first records portrait or landscape.
 */
package com.melvitix.powerenter;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class KbdRenderer implements GLSurfaceView.Renderer {
	final PEKbdActivity activity;
	
	KbdRenderer(PEKbdActivity activity){
		this.activity=activity;
	}
	@Override
	public void onDrawFrame(GL10 gl) {
		this.activity.jni.drawFrame();
	}	

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// Orientation comes from the display metrics read in readExtras, not from this surface's
		// width and height; when they are equal the previous value is kept (0 by default).
		if(this.activity.screenWidth<this.activity.screenHeight){
			this.activity.orientation=0;
		}else if(this.activity.screenHeight<this.activity.screenWidth){
			this.activity.orientation=1;
		}
		
		this.activity.jni.setHoverType(this.activity.orientation,width,height);
		this.activity.jni.surfaceChanged(width, height);
	}
	
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		this.activity.jni.surfaceCreated();
	}
}
