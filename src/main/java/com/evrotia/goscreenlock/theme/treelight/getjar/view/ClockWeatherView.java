/*
 * Builds a lock-screen block of large clock digits, a date and weekday row, an optional next-alarm
 * line, a separator bar and a weather layout, all placed by RelativeLayout id rules. The
 * constructor registers a per-minute time-tick receiver whose broadcasts pass through a handler
 * back to updateTime, so the digits refresh on the thread that built the view. Alarm text comes
 * from the system setting read in hasAlarm and formatted in refreshAlarm, and weather arrives
 * through updateWeather. onDataCleared must be called to unregister the receiver, drop pending
 * handler messages and detach all children.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evrotia.goscreenlock.theme.treelight.getjar.R;
import com.evrotia.goscreenlock.theme.treelight.getjar.ScreenConfig;
import com.evrotia.goscreenlock.theme.treelight.getjar.util.ScreenUtils;
import com.evrotia.goscreenlock.theme.treelight.getjar.util.TypefaceTextView;
import com.evrotia.goscreenlock.theme.treelight.getjar.view.listener.LayoutListener;
import com.evrotia.goscreenlock.theme.treelight.getjar.weather.model.Observation;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间和天气布局
 */
public final class ClockWeatherView extends RelativeLayout implements LayoutListener {

	/**
	 * Ids used as RelativeLayout anchors: each view's rules name its siblings by these numbers, so
	 * changing one value means changing every rule that refers to it.
	 */
	private int baseId = 1000;
	private int hourUnitsId = 102;
	private int hourTensId = 101;
	private int colonId = 103;
	private int minuteTensId = 201;
	private int minuteUnitsId = 202;
	private int spareId = 203;

	private int timeRowId = 299;
	private int dateRowId = 399;
	private int extraId = 499;
	private int dateTextId = 301;
	private int weekTextId = 302;
	private int reservedId = 401;
	private int alarmTextId = 402;
	private int timeContainerId = 601;

	/** 闹铃时间字符串 */
	private String nextAlarm = null;
	/**
	 * Read by refreshAlarm to decide whether a freshly set alarm line is shown; it is set through
	 * setClockVisible.
	 */
	boolean clockVisible = true;
	private Context context = null;

	private TypefaceTextView alarmText = null;

	private RelativeLayout timeContainer = null;
	private RelativeLayout timeRow = null;
	private RelativeLayout dateRow = null;

	private TypefaceTextView dateText = null;
	private TypefaceTextView weekText = null;
	private TypefaceTextView hourTensText = null;
	private TypefaceTextView hourUnitsText = null;
	private TypefaceTextView minuteTensText = null;
	private TypefaceTextView minuteUnitsText = null;
	private TypefaceTextView colonText = null;
	private TypefaceTextView spareText = null;

	private WeatherLayout weatherView = null;

	private ImageView separatorView = null;

	private BroadcastReceiver timeTickReceiver = null;

	/**
	 * Created with no Looper argument, so it posts to the looper of the thread running the
	 * constructor; the tick receiver only sends an empty message, and all view work happens in
	 * ClockUpdateHandler.
	 */
	Handler updateHandler = null;

	public ClockWeatherView(Context context) {
		super(context);
		this.context = context;
		setId(baseId);
		// Registered here and unregistered only in onDataCleared; ACTION_TIME_TICK arrives once a
		// minute, and that broadcast is what keeps the digits current.
		timeTickReceiver = new TimeTickReceiver();
		IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
		this.context.registerReceiver(timeTickReceiver, filter);
		updateHandler = new ClockUpdateHandler(this);

		removeView(timeContainer);
		timeContainer = new RelativeLayout(this.context);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		timeContainer.setLayoutParams(lp);
		timeContainer.setId(timeContainerId);
		addView(timeContainer);

		if (timeRow == null) {
			timeContainer.removeView(timeRow);
			timeRow = new RelativeLayout(this.context);
			lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			timeRow.setLayoutParams(lp);
			timeRow.setId(timeRowId);
			timeContainer.addView(timeRow);
		}
		// The digit chain is built from the right: minuteUnits aligns to the parent's right edge,
		// each earlier character is LEFT_OF the next one's id, and all are top-aligned to
		// minuteUnits. Rules may name ids of views added later, because RelativeLayout resolves
		// them at layout time.
		if (hourTensText == null) {
			timeRow.removeView(hourTensText);
			hourTensText = new TypefaceTextView(this.context);
			lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.LEFT_OF, hourUnitsId);
			lp.addRule(RelativeLayout.ALIGN_TOP, minuteUnitsId);
			hourTensText.setLayoutParams(lp);
			hourTensText.setId(hourTensId);
			hourTensText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ScreenUtils.largeTextSize);
			timeRow.addView(hourTensText);
		}
		if (hourUnitsText == null) {
			timeRow.removeView(hourUnitsText);
			hourUnitsText = new TypefaceTextView(this.context);
			lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.LEFT_OF, colonId);
			lp.addRule(RelativeLayout.ALIGN_TOP, minuteUnitsId);
			hourUnitsText.setLayoutParams(lp);
			hourUnitsText.setId(hourUnitsId);
			hourUnitsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ScreenUtils.largeTextSize);
			timeRow.addView(hourUnitsText);
		}
		if (colonText == null) {
			timeRow.removeView(colonText);
			colonText = new TypefaceTextView(this.context);
			lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.LEFT_OF, minuteTensId);
			lp.addRule(RelativeLayout.ALIGN_TOP, minuteUnitsId);
			colonText.setLayoutParams(lp);
			colonText.setId(colonId);
			colonText.setText(":");
			colonText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ScreenUtils.largeTextSize);
			timeRow.addView(colonText);
		}
		if (minuteTensText == null) {
			timeRow.removeView(minuteTensText);
			minuteTensText = new TypefaceTextView(this.context);
			lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.LEFT_OF, minuteUnitsId);
			lp.addRule(RelativeLayout.ALIGN_TOP, minuteUnitsId);
			minuteTensText.setLayoutParams(lp);
			minuteTensText.setId(minuteTensId);
			minuteTensText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ScreenUtils.largeTextSize);
			timeRow.addView(minuteTensText);
		}

		if (minuteUnitsText == null) {
			timeRow.removeView(minuteUnitsText);
			minuteUnitsText = new TypefaceTextView(this.context);
			lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			minuteUnitsText.setLayoutParams(lp);
			minuteUnitsText.setId(minuteUnitsId);
			minuteUnitsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ScreenUtils.largeTextSize);
			timeRow.addView(minuteUnitsText);
		}

		// The date row sits under the time row and shares its right edge; inside it weekText is
		// pinned right and dateText sits to its left, bottom-aligned.
		if (dateRow == null) {
			timeContainer.removeView(dateRow);
			dateRow = new RelativeLayout(this.context);
			lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.BELOW, timeRowId);
			lp.addRule(RelativeLayout.ALIGN_RIGHT, timeRowId);
			dateRow.setLayoutParams(lp);
			dateRow.setId(dateRowId);
			timeContainer.addView(dateRow);
		}

		if (dateText == null) {
			dateRow.removeView(dateText);
			dateText = new TypefaceTextView(this.context);
			lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.LEFT_OF, weekTextId);
			lp.addRule(RelativeLayout.ALIGN_BOTTOM, weekTextId);
			dateText.setLayoutParams(lp);
			dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ScreenUtils.smallTextSize);
			dateText.setId(dateTextId);
			dateRow.addView(dateText);
		}

		if (weekText == null) {
			dateRow.removeView(weekText);
			weekText = new TypefaceTextView(this.context);
			lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			weekText.setLayoutParams(lp);
			weekText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ScreenUtils.smallTextSize);
			weekText.setId(weekTextId);
			dateRow.addView(weekText);
		}
		// Fills the text views once now, so the clock is not blank until the first minute tick.
		updateTime();

		if (this.context != null) {
			alarmText = new TypefaceTextView(this.context);
			alarmText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ScreenUtils.smallTextSize);
			lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			// Converts 6 dp to pixels for the display density; for example, 6 dp at density 2.0
			// gives a 12 px top margin.
			lp.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
					getResources().getDisplayMetrics());

			lp.addRule(RelativeLayout.BELOW, dateRowId);
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			alarmText.setLayoutParams(lp);
			alarmText.setId(alarmTextId);

			// hasAlarm runs after alarmText exists, so with no alarm it hides the line. Only when
			// an alarm is present does the line get the icon, 30 scaled units square with a
			// 10-unit gap, and its text from refreshAlarm.
			if (hasAlarm()) {
				Drawable clockDrawable = getResources().getDrawable(R.drawable.alarm);
				clockDrawable.setBounds(0, 0, ScreenUtils.scaleWidth(30), ScreenUtils.scaleWidth(30));
				alarmText.setCompoundDrawablePadding(ScreenUtils.scaleWidth(10));
				alarmText.setCompoundDrawables(clockDrawable, null, null, null);
				refreshAlarm();
			}
			// Added to timeContainer, so hiding the container through setClockVisible hides the
			// alarm line too.
			timeContainer.addView(alarmText);
		}

		// The separator starts invisible and is revealed by updateWeather; its literal id 999 is
		// also named by the weather layout's BELOW rule.
		separatorView = new ImageView(this.context);
		lp = new LayoutParams(ScreenUtils.scaleWidth(276), ScreenUtils.scaleHeight(2));
		lp.topMargin = ScreenUtils.scaleHeight(12);
		lp.addRule(RelativeLayout.BELOW, timeContainerId);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		separatorView.setLayoutParams(lp);
		separatorView.setBackgroundColor(Color.WHITE);
		separatorView.setId(999);
		separatorView.setVisibility(INVISIBLE);
		addView(separatorView);

		weatherView = new WeatherLayout(context);
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.BELOW, 999);
		weatherView.setLayoutParams(lp);
		addView(weatherView);
	}

	/**
	 * Shows the separator for any observation code other than 1 and never hides it again here; the
	 * observation goes to the weather layout whatever its code.
	 */
	public void updateWeather(Observation observation) {
		if (observation.getCode() != 1) {
			if (separatorView != null) {
				separatorView.setVisibility(VISIBLE);
			}
		}
		if (weatherView != null) {
			weatherView.updateWeather(observation);
		}
	}

	/**
	 * Does nothing unless all seven text views exist, so a tick that lands after onDataCleared has
	 * nulled them leaves the view untouched.
	 */
	void updateTime() {
		if (hourTensText != null && hourUnitsText != null && colonText != null
				&& minuteTensText != null && minuteUnitsText != null && dateText != null
				&& weekText != null) {
			Date dt = new Date();
			Calendar cal = Calendar.getInstance();
			cal.setTime(dt);

			String hour = "";
			// timeFormat 0 uses Calendar.HOUR, with 0 shown as 12 (1-12); any other value uses
			// HOUR_OF_DAY (0-23).
			if (RootView.timeFormat == 0) {
				hour = String.valueOf(cal.get(Calendar.HOUR) == 0 ? 12 : cal.get(Calendar.HOUR));
			} else {
				hour = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
			}
			String hourTens = "";
			String hourUnits = "";
			// Splits the hour across two digit views and pads single digits. In 12-hour mode at
			// 00:xx, HOUR is 0, shown as "12", so tens is "1" and units "2"; 24-hour 9 gives "0"
			// and "9", and 14 gives "1" and "4".
			if (hour.length() < 2) {
				hourTens = "0";
				hourUnits = hour.substring(0);
			} else {
				hourTens = hour.substring(0, 1);
				hourUnits = hour.substring(1);
			}
			hourTensText.setText(hourTens);
			hourUnitsText.setText(hourUnits);

			String min = String.valueOf(cal.get(Calendar.MINUTE));
			String minTens = "";
			String minUnits = "";
			// The same split is used for minutes: 7 becomes "0" and "7", and 45 becomes "4" and
			// "5".
			if (min.length() < 2) {
				minTens = "0";
				minUnits = min.substring(0);
			} else {
				minTens = min.substring(0, 1);
				minUnits = min.substring(1);
			}
			minuteTensText.setText(minTens);
			minuteUnitsText.setText(minUnits);

			StringBuilder sb = new StringBuilder();
			// Builds year.MM.dd from the Date getters, which count years from 1900 and months from
			// 0; month 3 and day 7 give the suffix ".03.07".
			int year = dt.getYear() + 1900;
			int month = dt.getMonth() + 1;
			int day = dt.getDate();
			sb.append(year).append(".");
			if (month < 10) {
				sb.append(0).append(month).append(".");
			} else {
				sb.append(month).append(".");
			}

			if (day < 10) {
				sb.append(0).append(day);
			} else {
				sb.append(day);
			}
			String formatDate = sb.toString();

			dateText.setText(formatDate);

			StringBuilder sb2 = new StringBuilder();
			// The weekday text gets three leading spaces and one trailing space, which sets its
			// gap from the date text on its left.
			sb2.append("   ");

			Date dt2 = new Date();

			// Both arrays are indexed Sunday first, to match the shifted DAY_OF_WEEK value.
			String chineseWeekDays[] = {
					"\u661f\u671f\u65e5",
					"\u661f\u671f\u4e00",
					"\u661f\u671f\u4e8c",
					"\u661f\u671f\u4e09",
					"\u661f\u671f\u56db",
					"\u661f\u671f\u4e94",
					"\u661f\u671f\u516d"
			};
			String weekDays[] = {
					"Sun",
					"Mon",
					"Tues",
					"Wed",
					"Thur",
					"Fri",
					"Sat"
			};

			Calendar cal2 = Calendar.getInstance();
			cal2.setTime(dt2);
			// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so w is 0 to 6; Wednesday (4)
			// picks index 3, "Wed" in the non-Chinese array.
			int w = cal2.get(Calendar.DAY_OF_WEEK) - 1;
			if (w < 0) {
				w = 0;
			}

			// The locale is checked on every update, so a locale change shows at the next minute
			// tick.
			String weekDay = ScreenConfig.isChineseLocale(context) ? chineseWeekDays[w] : weekDays[w];
			sb2.append(weekDay).append(" ");
			weekText.setText(sb2.toString());
		}
	}

	/**
	 * Re-reads the system setting "next_alarm_formatted" into nextAlarm on each call while a
	 * context is held. An alarm counts as set only when the value has more than two characters;
	 * otherwise alarmText is hidden here as a side effect, which is how the constructor's path
	 * hides it.
	 */
	private boolean hasAlarm() {
		if (context != null) {
			nextAlarm = android.provider.Settings.System.getString(
					context.getContentResolver(), "next_alarm_formatted");
		}
		if (nextAlarm != null && !nextAlarm.equals("") && nextAlarm.length() > 2) {
			return true;
		} else {
			if (alarmText != null) {
				alarmText.setVisibility(View.INVISIBLE);
			}

			return false;
		}
	}

	/**
	 * Ignores every action but the time tick and hands the work to updateHandler instead of
	 * touching views directly.
	 */
	private class TimeTickReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
				updateHandler.sendEmptyMessage(0);
			}
		}
	}

	/**
	 * A value that ScreenConfig.isNumeric accepts is parsed as milliseconds and shown with pattern
	 * "EE HH:mm" (short weekday, 24-hour time); any other value is shown as stored. The line is
	 * visible only while clockVisible is true.
	 */
	public void refreshAlarm() {
		if (hasAlarm()) {
			if (alarmText != null && context != null) {
				if (ScreenConfig.isNumeric(nextAlarm)) {
					long alarmTime = Long.parseLong(nextAlarm);
					Date date = new Date(alarmTime);
					SimpleDateFormat format =new SimpleDateFormat("EE HH:mm");
					// Overwrites nextAlarm with the formatted text; the next hasAlarm call reads
					// the setting again, so the raw value is not lost.
					nextAlarm = format.format(date);
				}

				if (alarmText != null) {
					alarmText.setText(nextAlarm + " ");
					if (clockVisible) {
						alarmText.setVisibility(View.VISIBLE);
					} else {
						alarmText.setVisibility(View.INVISIBLE);
					}
				}
			}
		} else {
			if (alarmText != null) {
				alarmText.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Uses INVISIBLE rather than GONE, so the container keeps its space and the separator and
	 * weather layout below it do not move.
	 */
	public void setClockVisible(boolean visible) {
		this.clockVisible = visible;
		if (visible) {
			if (timeContainer != null) {
				timeContainer.setVisibility(View.VISIBLE);
			}
		} else {
			if (timeContainer != null) {
				timeContainer.setVisibility(View.INVISIBLE);
			}

		}
	}

	/**
	 * Frame callbacks are ignored; the clock is driven only by the time-tick receiver.
	 */
	@Override
	public void onFrame(int frame) {

	}

	/**
	 * Unregisters the receiver while context is still set, then clears pending handler messages so
	 * no queued tick calls updateTime. The weather layout gets its own onDataCleared before this
	 * view removes all its children.
	 */
	@Override
	public void onDataCleared() {
		context.unregisterReceiver(timeTickReceiver);
		context = null;
		if (updateHandler != null) {
			updateHandler.removeCallbacksAndMessages(null);
			updateHandler = null;
		}
		setBackgroundDrawable(null);

		alarmText = null;
		dateText = null;
		weekText = null;
		hourTensText = null;
		hourUnitsText = null;
		minuteTensText = null;
		minuteUnitsText = null;
		colonText = null;
		if (timeRow != null) {
			timeRow.removeAllViews();
			timeRow = null;
		}
		if (dateRow != null) {
			dateRow.removeAllViews();
			dateRow = null;
		}
		if (timeContainer != null) {
			timeContainer.removeAllViews();
			timeContainer = null;
		}
		if (weatherView != null) {
			weatherView.onDataCleared();
		}
		removeAllViews();
	}
}
