// Stand-in for the store build's ad banner set-up: ads are not rebuilt here, so setup does nothing.
package com.welroza.fast.scanner.util;

import android.app.Activity;

public class AppHelper {
	public static void setup(Activity activity) {
	}
}
