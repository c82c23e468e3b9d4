/*
 * Bitmap helpers: loading decodes a resource with the decode options shared by ScreenUtils, and
 * recycle frees a bitmap's pixels, after which it must not be drawn.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapUtil {

	/**
	 * Decodes with ScreenUtils.decodeOptions, which is null until ScreenUtils.initDefaults runs.
	 */
	public static Bitmap loadBitmap(Context context, int resId) {
		// decodeResource returns null when the resource cannot be decoded.
		return BitmapFactory.decodeResource(context.getResources(), resId, ScreenUtils.decodeOptions);
	}

	/**
	 * Safe on null and on a bitmap that is already recycled.
	 */
	public static void recycle(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
}
