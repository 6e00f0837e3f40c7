/*
 * Thin Java wrapper over the native library csiipowerenter: the constructor obtains an int handle
 * for a named field, and every public method passes that handle, with its arguments, to one
 * private native method. The static block loads the library when the class is initialised, before
 * any native call can run. Java keeps no state beyond the handle; settings and typed text are
 * passed to or read from the native side. PEEditText and PEKbdActivity each build their own
 * instance from the same field name.
 */
package com.melvitix.powerenter;

public class PEJNILib {
	static {
		System.loadLibrary("csiipowerenter");
	}

	/**
	 * -1 until the constructor stores the native result; destroy does not reset it, so later calls
	 * still pass the old value.
	 */
	public int handle = -1;

	/**
	 * Each takes the handle first; names and signatures must stay exactly as declared for JNI to
	 * bind them to the library's functions.
	 */
	private native int createNativeKbdHandle(String mw_nativeTag);
	private native void setNativeDrawFrame(int handle);// DrawFrame
	private native void setNativeSurfaceCreated(int handle);// glSurfaceCreated
	private native void setNativeSurfaceChanged(int handle, int width, int height);// glSurfaceChanged
	private native void onNativeDestroy(int handle);//destroy
	
	/**
	 * Receives the activity's orientation flag (0 portrait, 1 landscape) and the surface size.
	 */
	private native void setNativeKbdhoveType(int handle , int orientation , float width ,float height);//keyboard switch
	/**
	 * Returns the codes KbdTouchListener interprets: -1, -2, -3, or anything else as a content
	 * change.
	 */
	private native int touchNativeEvent (int handle , int mw_event , float x , float y);//touch事件
	private native void clearNativePlaintext(int handle);//clearText
	
	private native void setNativeSoftKbdType(int handle , short keyboardType);// PE_SoftKbdType
	private native void setNativeKbdRandom(int handle, boolean random);// PE_Random
	private native void setNativeSoftKbdMode(int handle , short keyboardMode);// PE_KbdMode
	private native void setNativeEncryptType(int handle , int encryptType);//PE_Encryptype
	private native void setNativePublicKeyType(int handle , String publicKeyType);//PE_PublicKey
	private native String getNativeCiphertext(int handle, String plaintext);// returnCiphertext
	
	private native void setNativeMaxlength(int handle , int length);//Maxlength
	private native void setNativeMinlength(int handle , int length);//Minlength
	
	private native void setNativeAcceptType(int handle , String accpet);//AcceptType
	/**
	 * The spelling getNativePlaintextLenght must stay as it is for the binding to resolve.
	 */
	private native int getNativePlaintextLenght(int handle);//returnLength
	private native void setNativeEncryptFactor(int handle , String encrypt);
	private native String getNativePlainHash(int handle);//ReturnHash
	private native int getNativeContentType(int handle);//ReturnPasswordType
	private native int plaintextNativeValidityCheck (int handle);//判断密码输入有效性
	/**
	 * Calls createNativeKbdHandle once with the field name and keeps the result for all later
	 * calls.
	 */
	public PEJNILib(String fieldName) {
		handle = createNativeKbdHandle(fieldName);
	}

	public String encrypt(String plaintext) {
		return getNativeCiphertext(handle, plaintext);
	}
	
	public void surfaceCreated(){
		setNativeSurfaceCreated(handle);
	}
	//设置最大输入长度
	public void setMaxLength(int length){
		setNativeMaxlength(handle, length);
	}
	//键盘切换（横竖切换）
	public void setHoverType(int orientation , float width ,float height){
		setNativeKbdhoveType(handle, orientation, width, height);
	}
		
	public void surfaceChanged(int width,int height){
		setNativeSurfaceChanged(handle,width,height);
	}
	//设置键盘类型
	public void setSoftKbdType(short keyboardType){
		setNativeSoftKbdType(handle, keyboardType);
	}
	public void setKbdRandom(boolean random) {
		setNativeKbdRandom(handle, random);
	}	
	/**
	 * mw_event is the MotionEvent action value as KbdTouchListener passes it.
	 */
	public int touchEvent( int mw_event , float x , float y){
		return touchNativeEvent(handle, mw_event, x, y);
		} 
	public void drawFrame(){
		setNativeDrawFrame(handle);
	}
	public void setMinLength(int length){
		setNativeMinlength(handle , length);
	}
	public void setAcceptType(String accept){
		setNativeAcceptType(handle, accept);
	}
	public void setSoftKbdMode(short keyboardMode){
		setNativeSoftKbdMode(handle, keyboardMode);
	}
	public void clearPlaintext(){
		clearNativePlaintext(handle);
	}
	public void setEncryptType(int encryptType){
		setNativeEncryptType(handle, encryptType);
	}
	public void setPublicKeyType(String publicKeyType){
		setNativePublicKeyType(handle, publicKeyType);
	}
	public int getPlaintextLength(){
		return getNativePlaintextLenght(handle);
	}
	public void setEncryptFactor(String factor ){
		setNativeEncryptFactor(handle, factor);
	}
	public void destroy(){
		// Ends the native handle; calls made afterwards on this object still pass the same handle
		// value.
		onNativeDestroy(handle);
	}
	public int checkValidity(){
		return plaintextNativeValidityCheck(handle);
	}
	public String getPlainHash(){
		return getNativePlainHash(handle);
	}
	public int getContentType(){
		return getNativeContentType(handle);
	}
	
}
