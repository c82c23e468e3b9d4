/*
 * Common base for the animated effect views. A subclass gets a shared Random and Paint and builds
 * itself in init, which runs on every attach, so a view that is attached again initialises again.
 * Frames arrive through the LayoutListener onFrame call and are passed to onTick, which subclasses
 * override to animate.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.view;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import com.evrotia.goscreenlock.theme.treelight.getjar.view.listener.LayoutListener;

import java.util.Random;

/**
 * Base of the weather effect views, driven frame by frame through onFrame.
 */
public abstract class BaseTreeView extends View implements LayoutListener {
	protected final Random random = new Random();
	protected final Paint paint = new Paint();

	public BaseTreeView(Context context) {
		super(context);
	}

	/**
	 * Runs when the view is attached to its window, after the subclass's field initialisers,
	 * which would otherwise wipe what it sets.
	 */
	protected abstract void init();

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		init();
	}

	public void onTick(int frameCount) {
	}

	@Override
	public void onFrame(int frame) {
		onTick(frame);
	}
}
