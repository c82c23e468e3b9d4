package com.evrotia.goscreenlock.theme.treelight.getjar.view;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

final class Raindrop {
	final RainLayer owner;

	/**
	 * alpha is the paint alpha (0-255). Each drop owns its paint, so alphas differ per drop.
	 */
	public Raindrop(RainLayer rainLayer, int left, int top, int strokeWidth,
			int strokeLength, int alpha, int dy) {
		owner = rainLayer;
		paint = new Paint();
		length = strokeLength;
		speed = dy;
		bounds = new Rect();
		bounds.left = left;
		bounds.right = bounds.left + strokeWidth;
		bounds.top = top;
		bounds.bottom = bounds.top + length;
		paint.setColor(Color.WHITE);
		paint.setAlpha(alpha);

	}

	Paint paint;
	int length;
	int speed;
	Rect bounds;
}
