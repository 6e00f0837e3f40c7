/*
 * Application subclass holding a static Context field for app-wide use.
 */
package com.galnefen.sevenpay.base;

import android.app.Application;
import android.content.Context;

/**
 * @Description: 全局变量，例如唯一的app context
 */
public class SevenPayApplication extends Application {
	public static Context appContext;
}
