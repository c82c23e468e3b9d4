/*
 * A falling snow circle whose step moves it by its speeds or, once it is past the left, right or
 * bottom edge, swaps it in its layer's queue for a new flake.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.view;

import android.graphics.Color;

import com.evrotia.goscreenlock.theme.treelight.getjar.ScreenConfig;

final class Snowflake {
	final SnowLayer owner;

	public Snowflake(SnowLayer snowLayer, int posX, int posY, int strokeWidth, float dx,
			int dy) {
		owner = snowLayer;
		this.posX = posX;
		this.posY = posY;
		radius = strokeWidth;
		speedX = dx;
		speedY = dy;
		// Sets the layer's shared paint, so every flake draws white.
		owner.paint.setColor(Color.WHITE);
	}

	public final void step() {
		if (posX + radius < 0 || posX - radius > ScreenConfig.width || posY + radius > ScreenConfig.height) {
			// 把雪花从列表中移除，再重新添加一个新的雪花到列表中
			owner.flakes.remove(this);
			owner.flakes.add(owner.createFlake());
		} else {
			posX += speedX;
			posY += speedY;
		}
	}

	int posX;
	int posY;
	int radius;
	private float speedX;
	private int speedY;
}
