/*
 * Builds the Documents and PDF folder paths under the app's external files folder; init must run
 * before any path is read.
 */
package com.welroza.fast.scanner.util;

import android.content.Context;

public class StoragePaths {
	public static String rootPath, documentsPath, outputPath;

	public static void init(Context context) {
		rootPath = context.getExternalFilesDir(null).getPath();
		documentsPath = rootPath + "/Documents";
		outputPath = rootPath + "/PDF";
	}
}
