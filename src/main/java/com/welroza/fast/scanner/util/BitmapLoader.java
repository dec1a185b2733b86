/*
 * Decodes an image from a content or file URI into a Bitmap. Any failure while opening or decoding
 * returns null instead of throwing.
 */
package com.welroza.fast.scanner.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

public class BitmapLoader {
	public static Bitmap loadBitmap(Context context, Uri uri) {
		try (InputStream in = context.getContentResolver().openInputStream(uri)) {
			return BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			return null;
		}
	}
}
