/*
 * Application subclass whose static fields carry state between screens, such as the captured
 * bitmap.
 */
package com.welroza.fast.scanner.model;

import android.app.Application;
import android.graphics.Bitmap;

public class MyApplication extends Application {
	public static boolean needsRefresh, isAddingPage;
	public static Bitmap currentBitmap;
}
