/*
 * Drives the frame clock on its own thread: about every 30 ms it advances RootView's frame
 * counter, passes it to each listener's onFrame and requests a redraw, until the thread is
 * interrupted.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.view;

import com.evrotia.goscreenlock.theme.treelight.getjar.view.listener.LayoutListener;

import java.util.LinkedList;

final class RefreshRunnable implements Runnable {

	final RootView view;

	RefreshRunnable(RootView rootView) {
		view = rootView;
	}

	@Override
	public void run() {
		while (!Thread.currentThread().isInterrupted()) {
			try {
				view.frame++;
				// Wraps to 0 after 100000.
				if (view.frame > 100000) {
					view.frame = 0;
				}
				if (view.views != null) {
					// views must actually be a LinkedList or this cast throws.
					for (LayoutListener layoutListener : (LinkedList<LayoutListener>) view.views) {
						if (layoutListener != null) {
							layoutListener.onFrame(view.frame);
						}
					}
				}
				view.postInvalidate();
				Thread.sleep(30);
			} catch (InterruptedException e) {
				// Restoring the interrupt flag lets the while check end the loop.
				Thread.currentThread().interrupt();
				e.printStackTrace();
			}
		}
	}
}
