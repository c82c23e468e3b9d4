/*
 * Animates firefly bitmaps drifting around the screen. init loads one shared bitmap and queues ten
 * randomly placed particles. onFrame moves them every third frame and posts a redraw, and onDraw
 * paints each particle's bitmap into its bounds. A particle past a screen edge is swapped for a
 * new one, so the count stays ten until onDataCleared recycles the bitmap and drops the queue.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.evrotia.goscreenlock.theme.treelight.getjar.R;
import com.evrotia.goscreenlock.theme.treelight.getjar.ScreenConfig;
import com.evrotia.goscreenlock.theme.treelight.getjar.util.BitmapUtil;
import com.evrotia.goscreenlock.theme.treelight.getjar.util.ScreenUtils;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class FireflyView extends BaseTreeView {

	Bitmap bitmap;
	ConcurrentLinkedQueue particles;

	public FireflyView(Context context) {
		super(context);
	}

	@Override
	protected final void init() {
		bitmap = BitmapUtil.loadBitmap(getContext(), R.drawable.firefly);
		particles = new ConcurrentLinkedQueue();
		for (int i = 0; i < 10; i++) {
			particles.add(createParticle());
		}
	}

	final Particle createParticle() {
		int x = random.nextInt(ScreenConfig.width);
		int y = random.nextInt(ScreenConfig.height);
		// Base speed is 2 to 6 before scaling, so an unscaled speed of 4 with dx of -1 shifts the
		// particle 4 left per move.
		int speed = ScreenConfig.scale(random.nextInt(5) + 2);
		return new Particle(this, x, y, speed);
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		Iterator iter = particles.iterator();
		while (iter.hasNext()) {
			Particle p = (Particle) (iter.next());
			canvas.drawBitmap(p.parent.bitmap, null, p.bounds, p.parent.paint);
		}
	}

	@Override
	public final void onFrame(int frame) {
		// Moves particles only on frames divisible by 3, so they advance every third frame.
		if ((frame % 3) != 0)
			return;

		for (Iterator iter = particles.iterator(); iter.hasNext();) {
			Particle p = (Particle) (iter.next());
			// Only particles fully on screen move; one that stepped past an edge gets replaced on
			// the next moving frame.
			if (p.bounds.left >= 0 && p.bounds.right <= ScreenConfig.width
					&& p.bounds.top >= 0
					&& p.bounds.bottom <= ScreenConfig.height) {
				p.bounds.left += p.speed * p.dx;
				p.bounds.right = p.bounds.left
						+ ScreenUtils.scaleWidth(39);
				p.bounds.top += p.speed * p.dy;
				p.bounds.bottom = p.bounds.top + p.bounds.width();
				// occasionally reverse direction on each axis
				p.dx *= p.randomSign(10);
				p.dy *= p.randomSign(10);
			} else {
				// particle left the screen: replace it with a fresh one
				iter.remove();
				particles.add(createParticle());
			}
		}

		this.postInvalidate();
	}

	@Override
	public final void onDataCleared() {
		BitmapUtil.recycle(bitmap);
		if (particles != null) {
			particles.clear();
			particles = null;
		}
	}
}
