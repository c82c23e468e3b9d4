/*
 * Stacks the screen's layers: a grass strip along the bottom, a notification column on the left, a
 * clock and weather panel at the top right, and one weather effect view chosen from the weather
 * code. Children added later draw on top, so the weather effect covers the rest unless they are
 * brought forward. The views that react to frames are kept in widgets, which relays onFrame and
 * onDataCleared to them. The setters forward to the notification or clock view only when that view
 * exists.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.view;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrotia.goscreenlock.theme.treelight.getjar.R;
import com.evrotia.goscreenlock.theme.treelight.getjar.ScreenConfig;
import com.evrotia.goscreenlock.theme.treelight.getjar.util.BitmapUtil;
import com.evrotia.goscreenlock.theme.treelight.getjar.util.ScreenUtils;
import com.evrotia.goscreenlock.theme.treelight.getjar.view.listener.LayoutListener;
import com.evrotia.goscreenlock.theme.treelight.getjar.weather.model.Observation;

import java.util.ArrayList;

public final class MainLayout extends FrameLayout implements LayoutListener{
	/**
	 * Holds the LayoutListener children in the order they were added. It is null after
	 * onDataCleared, which turns onFrame into a no-op.
	 */
	private ArrayList widgets = null;
	
	private ClockWeatherView timeView = null;
	private BaseTreeView weatherView = null;
	
	private TreeLightView notificationView = null;
	private ImageView grassView = null;
	private BitmapDrawable grassDrawable = null;
	
	public MainLayout(Context context) {
		super(context);
		widgets = new ArrayList();
		
		grassDrawable = new BitmapDrawable(getResources(), BitmapUtil.loadBitmap(context, R.drawable.grass));
		
		grassView = new ImageView(context);
		// The grass is full width and half as tall: a 720-wide screen gives a 360-high strip
		// anchored bottom-left.
		LayoutParams grassParams = new LayoutParams(ScreenConfig.width, ScreenConfig.width / 2, Gravity.BOTTOM | Gravity.LEFT);
		grassView.setLayoutParams(grassParams);
		grassView.setBackgroundDrawable(grassDrawable);
		addView(grassView);
		
		notificationView = new TreeLightView(context);
		LayoutParams params = new LayoutParams(ScreenUtils.scaleWidth(581), LayoutParams.MATCH_PARENT, Gravity.LEFT | Gravity.TOP);
		notificationView.setLayoutParams(params);
		addView(notificationView);
		widgets.add(notificationView);
		
		{
			// ThemeProvider's query always returns one row, so moveToFirst lands on the flag. A
			// value of 1 means a preview was requested earlier; the notification view must already
			// exist for showThemePreview to act.
			Uri uri = Uri.parse("content://com.evrotia.goscreenlock.theme.treelight.getjar.ThemeProvider");
			Cursor cursor = getContext().getContentResolver().query(uri, null, null, null, null);
			if(cursor != null) {
				cursor.moveToFirst();
				int show = cursor.getInt(cursor.getColumnIndex("theme_shared_key"));
				
				if(show == 1) {
					showThemePreview();
				}
				
				cursor.close();
			}
		}
		
		// Added after the notification view, so it draws above it.
		timeView = new ClockWeatherView(context);
		FrameLayout.LayoutParams timeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP);
		timeParams.topMargin = ScreenUtils.scaleHeight(170);
		timeParams.rightMargin = ScreenUtils.scaleWidth(54);
		timeView.setLayoutParams(timeParams);
		addView(timeView);
		widgets.add(timeView);
	}

	@Override
	public void onFrame(int frame) {
		// An exception in one widget ends this frame's loop for the widgets after it, but it is
		// only logged, so the next frame runs normally.
		try {
			if(widgets != null) {
				for(LayoutListener view:(ArrayList<LayoutListener>) widgets) {
					if(view != null) {
						view.onFrame(frame);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDataCleared() {
		if(widgets != null) {
			for(LayoutListener listener:(ArrayList<LayoutListener>) widgets) {
				listener.onDataCleared();
			}
			widgets.clear();
			widgets = null;
		}
		this.removeAllViews();
	}
	
	public final void setClockVisible(boolean visible) {
		if(timeView != null) {
			timeView.setClockVisible(visible);
		}
	}

	public final void resume() {
		if(timeView != null) {
			timeView.refreshAlarm();
		}
	}

	public final void setBatteryLevel(int level) {
		if(notificationView != null) {
			notificationView.setBatteryLevel(level);
		}
	}

	public final void setCallCount(int count) {
		if(notificationView != null) {
			notificationView.setCallCount(count);
		}
	}

	public final void setSmsCount(int count) {
		if(notificationView != null) {
			notificationView.setSmsCount(count);
		}
	}

	/**
	 * weather must not be null. The previous effect view releases its data and leaves both the
	 * layout and widgets before its replacement is added, so only one effect runs at a time.
	 */
	public final void updateWeather(Observation weather) {
		if(timeView != null) {
			timeView.updateWeather(weather);
		}
		
		Context context = getContext();
		int code = weather.getCode();
		
		if(weatherView != null) {
			weatherView.onDataCleared();
			removeView(weatherView);
			widgets.remove(weatherView);
		}
		// Codes 3 and 4 share the shade, 7 and 8 share fog, and 2 and any unlisted code get
		// fireflies.
		switch (code) {
			case 2:
				weatherView = new FireflyView(context);
				break;
			case 3:
			case 4:
				weatherView = new GradientShadowView(context);
				break;
			case 5:
				weatherView = new RainLayer(context);
				break;
			case 6:
				weatherView = new SnowLayer(context);
				break;
			case 7:
			case 8:
				weatherView = new FogLayer(context);
				break;
			default:
				weatherView = new FireflyView(context);
				break;
		}
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		weatherView.setLayoutParams(params);
		addView(weatherView);
		widgets.add(weatherView);
		// The shade is opaque black at the top, so for codes 3 and 4 the clock and notification
		// views are raised above it, notification last so it ends up on top.
		if(notificationView != null && timeView != null) {
			if(code == 3 || code == 4) {
				timeView.bringToFront();
				notificationView.bringToFront();
			}
		}
	}

	public final void showThemePreview() {
		if(notificationView != null) {
			notificationView.showGui();
		}
	}

	public final void resetNotifications() {
		if(notificationView != null) {
			notificationView.resetState();
		}
	}
}
