/*
 * Holds one firefly's square rectangle, speed and a plus-or-minus-one direction per axis, moved
 * and drawn by FireflyView using its random source.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.view;

import android.graphics.Rect;

import com.evrotia.goscreenlock.theme.treelight.getjar.util.ScreenUtils;

final class Particle {

	final FireflyView parent;
	Rect bounds;
	int speed;
	int dx;
	int dy;

	Particle(FireflyView fireflyView, int x, int y, int speed) {
		parent = fireflyView;
		bounds = new Rect();
		bounds.left = x;
		bounds.right = bounds.left + ScreenUtils.scaleWidth(39);
		bounds.top = y;
		bounds.bottom = bounds.top + bounds.width();
		this.speed = speed;
		dx = randomSign(2);
		dy = randomSign(2);
	}

	final int randomSign(int rnd) {
		// Returns -1 with probability 1/rnd; rnd of 2 gives an even split.
		return parent.random.nextInt(rnd) != 0 ? 1 : -1;
	}
}
