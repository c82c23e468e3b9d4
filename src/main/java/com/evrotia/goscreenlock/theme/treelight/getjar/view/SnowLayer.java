/*
 * Draws a snow ground bitmap along the screen bottom and 20 white circles that drift down. onTick
 * steps each flake, and a flake that leaves the screen replaces itself with a new one from
 * createFlake. All flakes draw with this layer's single paint.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.evrotia.goscreenlock.theme.treelight.getjar.R;
import com.evrotia.goscreenlock.theme.treelight.getjar.ScreenConfig;
import com.evrotia.goscreenlock.theme.treelight.getjar.util.BitmapUtil;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class SnowLayer extends BaseTreeView {

	public SnowLayer(Context context) {
		super(context);
	}

	ConcurrentLinkedQueue<Snowflake> flakes;
	private Bitmap snowBitmap;
	private Rect groundRect;

	@Override
	protected void init() {
		this.snowBitmap = BitmapUtil.loadBitmap(getContext(), R.drawable.snow_bottom);
		groundRect = new Rect();
		groundRect.left = 0;
		groundRect.right = ScreenConfig.width;
		groundRect.bottom = ScreenConfig.height;
		// The ground height is width / 3.44; for a screen 720 wide and 1280 high, the top is
		// (int)(1280 - 209.3) = 1070.
		groundRect.top = (int) (groundRect.bottom - groundRect.width() / 3.44F);
		flakes = new ConcurrentLinkedQueue<Snowflake>();

		for (int i = 0; i < 20; i++) {
			flakes.add(createFlake());
		}
	}

	final Snowflake createFlake() {
		int posX = random.nextInt(ScreenConfig.width);
		// Flakes start up to one screen height above the top, with radius scale(3..8), vertical
		// speed scale(1..2) and sideways drift of random sign and magnitude scale(nextFloat()).
		int posY = -random.nextInt(ScreenConfig.height);
		int radius = ScreenConfig.scale(random.nextInt(6) + 3);
		float dx = (random.nextInt(2) == 0 ? 1 : -1)
				* ScreenConfig.scale(random.nextFloat());
		int dy = ScreenConfig.scale(random.nextInt(2) + 1);

		return new Snowflake(this, posX, posY, radius, dx, dy);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(snowBitmap, null, groundRect, paint);

		for (Snowflake flake : flakes) {
			canvas.drawCircle(flake.posX, flake.posY, flake.radius, flake.owner.paint);

		}
	}

	@Override
	public void onTick(int frameCount) {
		// Snowflake.step may remove and re-add flakes during this loop, which the concurrent queue
		// permits.
		for (Snowflake flake : flakes) {
			flake.step();
		}
		postInvalidate();
	}

	@Override
	public void onDataCleared() {
		BitmapUtil.recycle(snowBitmap);
		if (flakes != null) {
			flakes.clear();
			flakes = null;
		}
		groundRect = null;
	}
}
