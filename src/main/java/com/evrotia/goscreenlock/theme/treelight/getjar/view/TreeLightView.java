/*
 * Holds three coloured text lights in a RelativeLayout. The constructor creates each light, places
 * it by margins and starts it at 0. The setters store the latest value and redraw that light, and
 * showGui and resetState flip the preview flag and redraw all three from the stored values. After
 * onDataCleared the lights are gone, and the setters only store values.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.evrotia.goscreenlock.theme.treelight.getjar.util.ScreenUtils;
import com.evrotia.goscreenlock.theme.treelight.getjar.util.TypefaceTextView;
import com.evrotia.goscreenlock.theme.treelight.getjar.view.listener.LayoutListener;

/**
 * 通知灯: missed calls, unread SMS and battery hang down the tree on the left. A light shows its
 * value and is shown only while that value is not 0, unless the preview GUI shows all three.
 */
public final class TreeLightView extends RelativeLayout implements LayoutListener {

	private TypefaceTextView callLight = null;
	private TypefaceTextView smsLight = null;
	private TypefaceTextView batteryLight = null;

	/**
	 * The values are kept apart from the views, so that leaving the preview can show each light's
	 * real value again.
	 */
	private int callCount = 0;
	private int smsCount = 0;
	private int batteryLevel = 0;
	private boolean guiShown = false;

	/**
	 * Positions are in the 720x1280 design, scaled by ScreenUtils.
	 */
	public TreeLightView(Context context) {
		super(context);
		// Child order is fixed here: index 0 is calls, 1 is SMS and 2 is battery, which the tests
		// rely on.
		callLight = createLight(context, 0xffc62828, 150, 560);
		smsLight = createLight(context, 0xff1565c0, 300, 700);
		batteryLight = createLight(context, 0xff2e7d32, 110, 840);
	}

	private TypefaceTextView createLight(Context context, int color, int left, int top) {
		TypefaceTextView light = new TypefaceTextView(context);
		// Both sides scale by width, so a light stays square on any screen, while the top margin
		// scales by height.
		LayoutParams params = new LayoutParams(ScreenUtils.scaleWidth(90), ScreenUtils.scaleWidth(90));
		params.leftMargin = ScreenUtils.scaleWidth(left);
		params.topMargin = ScreenUtils.scaleHeight(top);
		light.setLayoutParams(params);
		light.setGravity(Gravity.CENTER);
		light.setBackgroundColor(color);
		light.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ScreenUtils.mediumTextSize);
		addView(light);
		// Field initialisers have already run, so guiShown is false here and a light with value 0
		// starts GONE.
		update(light, 0);
		return light;
	}

	private void update(TypefaceTextView light, int value) {
		// The lights are null after onDataCleared, so a setter still records its value but draws
		// nothing.
		if (light != null) {
			light.setText(String.valueOf(value));
			// For example, setSmsCount(5) shows "5" as VISIBLE and setCallCount(0) hides that
			// light, but while the preview is on, both show.
			light.setVisibility(value != 0 || guiShown ? VISIBLE : GONE);
		}
	}

	public void setCallCount(int count) {
		callCount = count;
		update(callLight, count);
	}

	public void setSmsCount(int count) {
		smsCount = count;
		update(smsLight, count);
	}

	public void setBatteryLevel(int level) {
		batteryLevel = level;
		update(batteryLight, level);
	}

	/**
	 * The theme's preview: all three lights, whatever their values.
	 */
	public void showGui() {
		guiShown = true;
		resetLights();
	}

	public void resetState() {
		guiShown = false;
		resetLights();
	}

	private void resetLights() {
		update(callLight, callCount);
		update(smsLight, smsCount);
		update(batteryLight, batteryLevel);
	}

	/**
	 * Ignored, as in WeatherLayout.
	 */
	@Override
	public void onFrame(int frame) {

	}

	@Override
	public void onDataCleared() {
		// The lights are never rebuilt, so once cleared this view stays empty, and nulling the
		// fields turns later updates into no-ops.
		removeAllViews();
		callLight = null;
		smsLight = null;
		batteryLight = null;
	}
}
