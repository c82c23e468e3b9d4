package com.evrotia.goscreenlock.theme.treelight.getjar.view;

import com.evrotia.goscreenlock.theme.treelight.getjar.view.listener.LayoutListener;

import java.util.LinkedList;

final class RefreshRunnable implements Runnable {

	final RootView view;

	RefreshRunnable(RootView rootViewParam) {
		view = rootViewParam;
	}

	@Override
	public void run() {
		// Runs until interrupted; the catch re-sets the interrupt flag so the loop ends.
		while (!Thread.currentThread().isInterrupted()) {
			try {
				view.frameCount++;
				// Resets past 100000 so frame counts used in modulo checks stay bounded.
				if (view.frameCount > 100000) {
					RootView.resetFrames(view);
				}
				if (view.listeners != null) {
					// listeners must actually be a LinkedList or this cast throws.
					for (LayoutListener layoutListener : (LinkedList<LayoutListener>) view.listeners) {
						if (layoutListener != null) {
							layoutListener.onHeightChanged(view.frameCount);
						}
					}
				}
				view.postInvalidate();
				// About 30ms per frame, at most roughly 33 frames a second.
				Thread.sleep(30);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				e.printStackTrace();
			}
		}
	}
}
