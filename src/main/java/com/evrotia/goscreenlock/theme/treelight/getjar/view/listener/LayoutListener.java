package com.evrotia.goscreenlock.theme.treelight.getjar.view.listener;

/**
 * 布局监听器
 */
public interface LayoutListener {

	/**
	 * Called on every frame of the refresh thread with the frame count; implementations may
	 * ignore it.
	 */
	public void onFrame(int frame);
	
	/**
	 * Implementations drop the references they hold.
	 */
	public void onDataCleared();
	
}
