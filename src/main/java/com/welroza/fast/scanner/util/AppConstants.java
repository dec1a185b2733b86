/*
 * Holds a constant name string for the shared preferences file.
 */
package com.welroza.fast.scanner.util;

public class AppConstants {
	public static final String PREFS_NAME = "fast_scanner";
}
