/*
 * Holds shared text sizes and bitmap decode options, and scales lengths given for a 720 by 1280
 * design to the size in ScreenConfig, which must be set first.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evrotia.goscreenlock.theme.treelight.getjar.ScreenConfig;

public final class ScreenUtils {
	public static int largeTextSize = 0;
	public static int smallTextSize = 0;
	public static int mediumTextSize = 0;
	
	public static BitmapFactory.Options decodeOptions = null;
	
	public static void initDefaults() {
		decodeOptions = new BitmapFactory.Options();
		decodeOptions.inInputShareable = true;
		decodeOptions.inPurgeable = true;
		decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
		
		largeTextSize = 54;
		smallTextSize = 14;
		mediumTextSize = 20;
	}
	
	public static int scaleWidth(int width) {
		// Multiplying before dividing keeps precision: 581 on a 1080-wide screen gives
		// 581*1080/720 = 871, with the fraction dropped.
		return width * ScreenConfig.width / 720;
	}
	
	public static int scaleHeight(int height) {
		return height * ScreenConfig.height / 1280;
	}
}
