/*
 * Builds a weather panel in code and fills it from an Observation. The constructor creates three
 * TypefaceTextView children and an ImageView, positions them with RelativeLayout rules keyed on
 * fixed sibling ids, and keeps them in fields. updateWeather writes the temperature, the range,
 * the city and a drawable chosen by the code, or blanks all four. onDataCleared drops the fields,
 * so it must follow the last updateWeather call.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evrotia.goscreenlock.theme.treelight.getjar.util.ScreenUtils;
import com.evrotia.goscreenlock.theme.treelight.getjar.util.TypefaceTextView;
import com.evrotia.goscreenlock.theme.treelight.getjar.view.listener.LayoutListener;
import com.evrotia.goscreenlock.theme.treelight.getjar.weather.model.Observation;
import com.evrotia.goscreenlock.theme.treelight.getjar.weather.util.TemperatureUtils;
import com.evrotia.goscreenlock.theme.treelight.getjar.weather.util.WeatherSettings;

import java.util.Locale;

/**
 * 天气view
 */
public final class WeatherLayout extends RelativeLayout implements LayoutListener {

	/**
	 * Sibling ids passed to setId and named by the addRule anchors below; changing one id means
	 * changing every rule that names it.
	 */
	private final static int WEATHER_TEMP_VIEW_ID = 101;

	private final static int WEATHER_TEMP_RANGE_VIEW_ID = 102;

	private final static int WEATHER_CITY_VIEW_ID = 201;

	/** 城市名称View */
	private TypefaceTextView cityView = null;
	/** 天气温度范围View */
	private TypefaceTextView rangeView = null;
	/** 天气温度View */
	private TypefaceTextView temperatureView = null;

	/** 天气图像View */
	private ImageView iconView = null;

	/**
	 * Layout: temperature sits left of the range text, which is pinned right on the temperature's
	 * baseline. The city name sits below the range and is right-aligned with it, and the icon
	 * sits below the city name.
	 */
	public WeatherLayout(Context context) {
		super(context);

		temperatureView = new TypefaceTextView(context);
		RelativeLayout.LayoutParams temperatureLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// applyDimension converts 6dp to pixels for the screen density and the cast truncates,
		// e.g. 9px at density 1.5; the 12dp and 8dp margins below work the same way.
		temperatureLayoutParams.topMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 6, getResources()
						.getDisplayMetrics());
		// The anchor view is added after this one, which works because RelativeLayout resolves
		// rules by id at layout time, not in the order views are added.
		temperatureLayoutParams.addRule(RelativeLayout.LEFT_OF,
				WEATHER_TEMP_RANGE_VIEW_ID);
		temperatureView.setLayoutParams(temperatureLayoutParams);
		temperatureView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
				ScreenUtils.mediumTextSize);
		temperatureView.setId(WEATHER_TEMP_VIEW_ID);
		addView(temperatureView);

		rangeView = new TypefaceTextView(context);
		RelativeLayout.LayoutParams rangeLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rangeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rangeLayoutParams.addRule(RelativeLayout.ALIGN_BASELINE,
				WEATHER_TEMP_VIEW_ID);
		rangeView.setLayoutParams(rangeLayoutParams);
		rangeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
				ScreenUtils.smallTextSize);
		rangeView.setId(WEATHER_TEMP_RANGE_VIEW_ID);
		addView(rangeView);

		cityView = new TypefaceTextView(context);
		LayoutParams cityLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		cityLayoutParams.topMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 12, getResources()
						.getDisplayMetrics());
		cityLayoutParams.addRule(RelativeLayout.BELOW,
				WEATHER_TEMP_RANGE_VIEW_ID);
		cityLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT,
				WEATHER_TEMP_RANGE_VIEW_ID);
		cityView.setLayoutParams(cityLayoutParams);
		cityView.setTextColor(Color.WHITE);
		cityView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
				ScreenUtils.mediumTextSize);
		cityView.setId(WEATHER_CITY_VIEW_ID);
		addView(cityView);

		iconView = new ImageView(context);
		RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(
				ScreenUtils.scaleWidth(118), ScreenUtils.scaleWidth(118));
		iconLayoutParams.topMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 8, getResources()
						.getDisplayMetrics());
		iconLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT,
				WEATHER_TEMP_RANGE_VIEW_ID);
		iconLayoutParams.addRule(RelativeLayout.BELOW, WEATHER_CITY_VIEW_ID);
		iconView.setLayoutParams(iconLayoutParams);
		addView(iconView);
	}

	/**
	 * Ignored, since nothing here changes with the frames.
	 */
	@Override
	public void onFrame(int frame) {

	}

	public void updateWeather(Observation observation) {
		// Codes 0 and 1 blank every child; an Observation whose code was never set has 0 and lands
		// here too.
		if (observation.getCode() == 1 || observation.getCode() == 0) {
			temperatureView.setText("");
			rangeView.setText("");
			cityView.setText("");
			iconView.setBackgroundDrawable(null);
		} else {
			// Celsius is used for setting 2, or for setting 0 under a non-English default locale;
			// any other case, such as setting 1, keeps the raw values with the °F label.
			int unit = WeatherSettings.getTemperatureUnit(getContext());

			float temperature = observation.getTemperature();
			float low = observation.getLowTemperature();
			float high = observation.getHighTemperature();
			String tempUnit = "°F";
			// 2: 摄氏度; 0: 自动, 非英语环境下使用摄氏度
			if (unit == 2
					|| (unit == 0 && !Locale
							.getDefault().getLanguage().equalsIgnoreCase("en"))) {
				temperature = TemperatureUtils.toCelsius(temperature);
				// Low and high feed the range text, so they go through the same conversion to
				// carry the same unit as the temperature.
				low = TemperatureUtils.toCelsius(low);
				high = TemperatureUtils.toCelsius(high);
				tempUnit = "°C";
			}

			// The int cast truncates toward zero, so 72.9 shows as "72°F" and -3.7 as "-3°C"; the
			// two trailing spaces keep a gap before the range text.
			temperatureView.setText(String.valueOf((int) temperature) + tempUnit
					+ "  ");
			// Same truncation, joined as low~high with one unit sign: 60.4 and 75.8 give
			// "60~75°F".
			rangeView.setText(String.valueOf((int) low) + "~"
					+ String.valueOf((int) high) + tempUnit);
			cityView.setText(observation.getCityName());
			// Finds a drawable by a name built from the code, e.g. code 32 looks up weather_32 in
			// this package; getIdentifier returns 0 when no such name exists.
			int resId = getResources().getIdentifier(
					"weather_" + observation.getCode(), "drawable",
					getContext().getPackageName());
			iconView.setBackgroundDrawable(getResources().getDrawable(resId));
		}
	}

	/**
	 * Only drops the four references, and the views stay attached; updateWeather dereferences them
	 * without checks, so it must not run after this.
	 */
	@Override
	public void onDataCleared() {
		iconView = null;
		temperatureView = null;
		cityView = null;
		rangeView = null;
	}
}
