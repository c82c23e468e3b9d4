/*
 * Draws a full-width dark shade over the top of the screen that fades in over successive frames.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;

import com.evrotia.goscreenlock.theme.treelight.getjar.ScreenConfig;
import com.evrotia.goscreenlock.theme.treelight.getjar.util.ScreenUtils;

public final class GradientShadowView extends BaseTreeView {
	private LinearGradient gradient = null;
	private Rect bounds = null;
	
	private int alpha;

	public GradientShadowView(Context context) {
		super(context);
	}

	@Override
	protected final void init() {
		// Black at design height 140 fades to transparent at 1050; CLAMP keeps everything above
		// 140 solid black and everything below 1050 transparent.
		gradient = new LinearGradient(0, ScreenUtils.scaleHeight(140), 0, ScreenUtils.scaleHeight(1050), Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP);
		
		bounds = new Rect();
		bounds.left = 0;
		bounds.right = ScreenConfig.width;
		bounds.top = 0;
		bounds.bottom = bounds.top + ScreenUtils.scaleHeight(1055);
		
		paint.setShader(gradient);
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		paint.setAlpha(alpha);
		canvas.drawRect(bounds, paint);
	}

	@Override
	public final void onFrame(int frame) {
		// Alpha starts at 0 and grows by 2 per frame, reaching the 255 cap after 128 frames (the
		// 128th step gives 256, which is clamped).
		alpha += 2;
		if(alpha >= 255) {
			alpha = 255;
		}
		
		// postInvalidate may be called from a thread other than the UI thread.
		postInvalidate();
	}

	@Override
	public final void onDataCleared() {
		gradient = null;
		bounds = null;
	}

}
