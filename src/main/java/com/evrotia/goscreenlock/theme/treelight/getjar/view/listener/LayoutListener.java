package com.evrotia.goscreenlock.theme.treelight.getjar.view.listener;

/**
 * 布局监听器
 */
public interface LayoutListener {

	/**
	 * Notifies a new layout height, and implementations may ignore it.
	 */
	public void onHeightChanged(int newHeight);
	
	/**
	 * Implementations drop the references they hold.
	 */
	public void onDataCleared();
	
}
