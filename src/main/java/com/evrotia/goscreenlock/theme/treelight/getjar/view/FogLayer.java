/*
 * Fades in a fog overlay: one fog bitmap is drawn three times, stretched into three same-sized
 * rectangles at different offsets, using a paint alpha that rises on each tick. init must run
 * before onDraw, because onDraw needs the bitmap and rectangles it creates; onDataCleared recycles
 * the bitmap.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.evrotia.goscreenlock.theme.treelight.getjar.R;
import com.evrotia.goscreenlock.theme.treelight.getjar.util.BitmapUtil;
import com.evrotia.goscreenlock.theme.treelight.getjar.util.ScreenUtils;

public final class FogLayer extends BaseTreeView {

	public FogLayer(Context context) {
		super(context);
	}

	/**
	 * Starts fully transparent; onTick raises it.
	 */
	private int alpha = 0;
	private Bitmap fogBitmap;
	private Rect midRect;
	private Rect baseRect ;
	private Rect farRect;

	@Override
	protected void init() {
		this.fogBitmap = BitmapUtil.loadBitmap(getContext(), R.drawable.fog);
		baseRect = new Rect();
		// Each rectangle is 1000 by 459 scaled units; the base one starts 432 units left of the
		// screen edge, so part of it lies off screen.
		baseRect.left = -ScreenUtils.scaleWidth(432);
		baseRect.right = baseRect.left + ScreenUtils.scaleWidth(1000);
		baseRect.top = ScreenUtils.scaleHeight(410);
		baseRect.bottom = baseRect.top + ScreenUtils.scaleHeight(459);
		// 第一趟雾
		midRect = new Rect(baseRect);
		midRect.left = ScreenUtils.scaleWidth(234);
		midRect.right = midRect.left + ScreenUtils.scaleWidth(1000);
		midRect.top = ScreenUtils.scaleHeight(168);
		midRect.bottom = midRect.top + ScreenUtils.scaleHeight(459);
		// 第二趟雾
		farRect = new Rect(baseRect);
		farRect.left = ScreenUtils.scaleWidth(-100);
		farRect.right = farRect.left + ScreenUtils.scaleWidth(1000);
		farRect.top = ScreenUtils.scaleHeight(710);
		farRect.bottom = farRect.top + ScreenUtils.scaleHeight(459);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setAlpha(alpha);
		canvas.drawBitmap(fogBitmap, null, baseRect, paint);
		canvas.drawBitmap(fogBitmap, null, midRect, paint);
		canvas.drawBitmap(fogBitmap, null, farRect, paint);
	}

	@Override
	public void onTick(int frameCount) {
		// Rises by 2 per tick and is clamped at 255: from 0, tick 127 gives 254 and tick 128 gives
		// 255, after which the fog stays fully opaque.
		alpha += 2;
		if (alpha >= 255) {
			alpha = 255;
		}
		postInvalidate();
	}

	@Override
	public void onDataCleared() {
		BitmapUtil.recycle(fogBitmap);
		baseRect = null;
		midRect = null;
		farRect = null;
	}
}
