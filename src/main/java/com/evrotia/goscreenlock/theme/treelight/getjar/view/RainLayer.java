/*
 * Animates falling white rain streaks as drawn rectangles. init creates 50 streaks, onTick moves
 * them on every third frame and replaces any that passed the bottom, and onDraw paints each streak
 * with its own paint.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.view;

import android.content.Context;
import android.graphics.Canvas;

import com.evrotia.goscreenlock.theme.treelight.getjar.ScreenConfig;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class RainLayer extends BaseTreeView {

	public RainLayer(Context context) {
		super(context);
	}

	ConcurrentLinkedQueue<Raindrop> streaks;

	@Override
	protected void init() {
		streaks = new ConcurrentLinkedQueue<Raindrop>();

		for (int i = 0; i < 50; i++) {
			streaks.add(createStreak());
		}
	}

	final Raindrop createStreak() {
		// Streaks start above the screen, up to one screen height, so they enter at staggered
		// times; alpha is 0 to 119, length scale(150..179) and speed scale(6..15).
		int posX = random.nextInt(ScreenConfig.width);
		int posY = -random.nextInt(ScreenConfig.height);
		int strokeWidth = ScreenConfig.scale(random.nextInt(1) + 1);
		int strokeLength = ScreenConfig.scale(random.nextInt(30) + 150);
		int alpha = (int) (random.nextFloat() * 120);
		int dy = ScreenConfig.scale(random.nextInt(10) + 6);

		return new Raindrop(this, posX, posY, strokeWidth, strokeLength, alpha,
				dy);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (Raindrop streak : streaks) {
			canvas.drawRect(streak.bounds, streak.paint);
		}
	}

	@Override
	public void onTick(int frameCount) {
		if (frameCount % 3 == 0) {
			for (Raindrop streak : streaks) {
				// ConcurrentLinkedQueue's weakly consistent iterator allows removing and adding
				// during this loop, and each removal is paired with an add, so the count stays at
				// 50.
				if (streak.bounds.top >= ScreenConfig.height) {
					streaks.remove(streak);
					streaks.add(createStreak());
				} else {
					streak.bounds.top += streak.speed;
					streak.bounds.bottom = streak.bounds.top + streak.length;
				}
			}
			postInvalidate();
		}
	}

	@Override
	public void onDataCleared() {
		if (streaks != null) {
			streaks.clear();
			streaks = null;
		}
	}
}
