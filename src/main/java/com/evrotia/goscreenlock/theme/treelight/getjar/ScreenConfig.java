/*
 * Static screen values shared across views. width, height and paused are public fields that other
 * code writes directly. The scale methods multiply by a factor fixed at the last init call, and
 * the other helpers keep no state.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar;

import android.content.Context;

/**
 * Screen size and scaling shared by every view. RootView sets width and height before init.
 */
public final class ScreenConfig {
	public static int width = 720;
	public static int height = 1280;
	public static boolean paused = false;

	/** Screen width against the 720 design width, as ScreenUtils scales. */
	private static float scaleFactor = 1.0F;

	public static void init(Context context) {
		// For example, width 1080 gives a factor of 1.5, so scale(90) is 135. Width 540 gives
		// 0.75, and scale(90) truncates 67.5 to 67.
		scaleFactor = width / 720.0F;
	}

	public static int scale(int value) {
		return (int) (value * scaleFactor);
	}

	public static float scale(float value) {
		return value * scaleFactor;
	}

	/**
	 * The system's navigation bar height in pixels, 0 when the system names none.
	 */
	public static int getNavigationBarHeight(Context context) {
		int resId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
		return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
	}

	public static boolean isChineseLocale(Context context) {
		return "zh".equals(context.getResources().getConfiguration().locale.getLanguage());
	}

	public static boolean isNumeric(String text) {
		return text.matches("[0-9]+");
	}
}
