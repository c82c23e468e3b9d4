/*
 * Root of the theme's screen. On construction it records the display size in ScreenConfig,
 * registers a weather receiver, and loads the background and font. onStart reads the given
 * settings bundle, may fall back to cached weather, builds the MainLayout and pushes the initial
 * weather, clock, battery, call and SMS state into it; onMonitor then applies single changes from
 * later bundles. onResume and onPause start and stop a refresh thread. onDestroy unregisters the
 * receiver, stops the weather service and frees the views, after which the instance is no longer
 * usable. The static fields are settings shared with other views.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.view;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.evrotia.goscreenlock.theme.treelight.getjar.R;
import com.evrotia.goscreenlock.theme.treelight.getjar.ScreenConfig;
import com.evrotia.goscreenlock.theme.treelight.getjar.util.BitmapUtil;
import com.evrotia.goscreenlock.theme.treelight.getjar.util.ScreenUtils;
import com.evrotia.goscreenlock.theme.treelight.getjar.weather.model.Observation;
import com.evrotia.goscreenlock.theme.treelight.getjar.weather.util.WeatherCache;
import com.evrotia.goscreenlock.theme.treelight.getjar.weather.util.WeatherDataBean;
import com.evrotia.goscreenlock.theme.treelight.getjar.weather.util.WeatherService;
import com.evrotia.goscreenlock.theme.treelight.getjar.weather.util.WeatherSettings;

import java.util.LinkedList;

public class RootView extends FrameLayout {
    /**
     * Static settings, overwritten by each onStart that gets a bundle and readable from any class.
     */
    public static boolean isFullscreen = false;
	public static boolean isDisplayDate = true;
	public static boolean isQuake = true;
	public static String dateFormat = "default";
	public static int timeFormat = 0;
	
	/**
	 * Loaded on the first init and shared by all later RootView instances and by TypefaceTextView.
	 */
	public static Typeface typeface = null;
	private BroadcastReceiver receiver;
	private DisplayMetrics metrics = null;
	private Context context = null;
	private int width = 480;
	private int height = 800;
	
	private int callCount = 0;
	private int smsCount = 0;
	
	private int batteryState = 0;
	private int batteryLevel = 0;
	
	private int lockBg = 0;
	
	/**
	 * Set in init: wider than 700 pixels is wide and narrower than 400 is narrow, so 720 is wide,
	 * 480 is neither and 320 is narrow.
	 */
	private boolean isWide = false;
	private boolean isNarrow = false;
	
	private MainLayout mainLayout = null;
	LinkedList views = null;
	
	Observation observation = null;
	
	private BitmapDrawable background = null;
	
	public RootView(Context context) {
		super(context);
		init(context);
	}

	public RootView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	private void init(Context context) {
		this.context = context;
		metrics = context.getResources().getDisplayMetrics();
		width = metrics.widthPixels;
		height = metrics.heightPixels;
		
		// ScreenConfig must hold the size before ScreenUtils scales anything, because its scale
		// methods read these values.
		ScreenConfig.width = width;
		ScreenConfig.height = height;
		ScreenConfig.init(context);
		
		if (width > 700) {
			isWide = true;
		} else if (width < 400) {
			isNarrow = true;
		}
		views = new LinkedList();
		
		{
			// The same receiver is registered for two actions; the single unregisterReceiver in
			// onDestroy removes both filters.
			receiver = new WeatherReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.evrotia.goscreenlock.theme.treelight.getjar.weatherdfilter");
			getContext().registerReceiver(receiver, filter);
        }
		
		// Weather Info Message
        {
        	IntentFilter intentFilter = new IntentFilter();
        	intentFilter.addAction("WEATHER_BROADCAST_FILTER");
        	context.registerReceiver(receiver, intentFilter);
        }
        
        observation = new Observation();
		
		updateBG(0);
		
		if (typeface == null) {
			typeface = Typeface.createFromAsset(getContext().getAssets(), "font/MyriadPro.ttf");
		}
	}

	public void onStart(Bundle bundle) {
		Log.i("TEST", "onStart");
		// Nothing below runs for a null bundle, so no MainLayout is built and every later update
		// stays a no-op.
		if(bundle != null) {
			isDisplayDate = bundle.getBoolean("isdisplaydate");
			dateFormat =bundle.getString("dateformat");
			isQuake = bundle.getBoolean("isquake");
			timeFormat = bundle.getInt("istime24");
			callCount = bundle.getInt("call");
			smsCount = bundle.getInt("sms");
			
			batteryState = bundle.getInt("batterystate");
			batteryLevel = bundle.getInt("batterylevel");
			
			lockBg = bundle.getInt("lockbg");
			
			isFullscreen = bundle.getBoolean("isfullscreen");
			// Without fullscreen, the navigation bar's height is taken off ScreenConfig.height, so
			// every scaleHeight after this uses the shorter height.
			if(!isFullscreen) {
				// 虚拟按钮高度
				ScreenConfig.height -= ScreenConfig.getNavigationBarHeight(context);
			}
			
			// Sets the shared decode options and text sizes before any view below is built.
			ScreenUtils.initDefaults();
			
			// Missing keys default to weather type 1 and temperature 10000.
			observation.setWeatherServiceOpened(bundle.getBoolean("isweatherserviceopened", false));
			observation.setCityName(bundle.getString("cityname"));
			observation.setCode(bundle.getInt("weathertype", 1));
			observation.setTemperature(bundle.getFloat("currtemperature", 10000.0F));
			observation.setHighTemperature(bundle.getFloat("hightemperature", 10000.0F));
			observation.setLowTemperature(bundle.getFloat("lowtemperature", 10000.0F));
			
			// When the weather service is off, cached weather is used. In location mode 1 it is
			// used only when no cities are stored; otherwise only when the cached city id matches
			// the current city's code, ignoring case. mainLayout is still null on the first
			// onStart, so these updateWeather calls take effect only through the call made after
			// it is built.
			if(!observation.isWeatherServiceOpened()){	
            	final WeatherDataBean weatherData = new WeatherCache(getContext()).load();
        		if(weatherData != null){
        			final boolean isAutoLocation = WeatherSettings.getLocationMode(getContext()) == 1;
        			final int cityListSize = WeatherSettings.getCityCount(getContext());
        			if(isAutoLocation){
        				if(cityListSize <= 0){
        					observation.setCityName(weatherData.getmCityName());
	   						 observation.setCode(weatherData.getmWeatherType());
	   						 observation.setTemperature(weatherData.getmWeatherCurrT());
	   						 observation.setHighTemperature(weatherData.getmWeatherHighT());
	   						 observation.setLowTemperature(weatherData.getmWeatherLowT());
	   						 observation.setIcon(weatherData.getWeatherPreByteArray());
	   						 updateWeather(observation);
        				}
        			} else {
        				if (WeatherSettings.getCurrentCity(getContext()).getCityCode().equalsIgnoreCase(weatherData.getmCityId())) {
        			           observation.setCityName(weatherData.getmCityName());
	   						 observation.setCode(weatherData.getmWeatherType());
	   						 observation.setTemperature(weatherData.getmWeatherCurrT());
	   						 observation.setHighTemperature(weatherData.getmWeatherHighT());
	   						 observation.setLowTemperature(weatherData.getmWeatherLowT());
	   						 observation.setIcon(weatherData.getWeatherPreByteArray());
	   						 updateWeather(observation);
        			    }
        			}
        		}
	             	
            	 //在解锁屏绑定天气信息服务
      			final Intent intentService = new Intent();
      			// Stopped again in onDestroy.
      			intentService.setClass(getContext(), WeatherService.class);
      			getContext().startService(intentService);
			}
			
			
			mainLayout = new MainLayout(context);
			LayoutParams params = new LayoutParams(ScreenConfig.width, LayoutParams.FILL_PARENT, Gravity.NO_GRAVITY);
			mainLayout.setLayoutParams(params);
			addView(mainLayout);
			views.add(mainLayout);
			
			// Builds the first weather effect view from the observation's code.
			updateWeather(observation);
			
			if (mainLayout != null) {
				mainLayout.setClockVisible(isDisplayDate);
			}
			
			updateBatteryState(batteryState);
			updateBatteryLevel();
			updateCall(callCount);
			updateSMS(smsCount);
		}
	}

	/**
	 * bundle must carry a type string, or equals throws; a missing param reads as 0. Unlike in
	 * onStart, missing weather floats read as 0 here, not 10000.
	 */
	public void onMonitor(Bundle bundle) {
		if (bundle != null) {
			String type = bundle.getString("type");
			int arg = bundle.getInt("param");
			if (type.equals("call")) {
				callCount = arg;
				updateCall(callCount);
			} else if (type.equals("sms")) {
				smsCount = arg;
				updateSMS(smsCount);
			} else if (type.equals("batterystate")) {
				batteryState = arg;
				updateBatteryState(batteryState);
			} else if (type.equals("batterylevel")) {
				batteryLevel = arg;
				updateBatteryLevel();
			} else if (type.equals("weather")){
				observation.setCityName(bundle.getString("cityname"));
				observation.setCode(bundle.getInt("weathertype"));
				observation.setTemperature(bundle.getFloat("currtemperature"));
				observation.setHighTemperature(bundle.getFloat("hightemperature"));
				observation.setLowTemperature(bundle.getFloat("lowtemperature"));
				updateWeather(observation);
			} else if(type.equals("themepreview") && bundle.getInt("param") != 0) {
				if(mainLayout != null) {
					ContentValues v = new ContentValues();
					v.put("theme_shared_key", 1);
					getContext().getContentResolver().insert(Uri.parse("content://com.evrotia.goscreenlock.theme.treelight.getjar.ThemeProvider"), v);
					mainLayout.showThemePreview();
				}
			}
		}
	}

	
	
	public void updateSMS(int smsCount) {
		if(mainLayout != null) {
			mainLayout.setSmsCount(smsCount);
		}
	}
	
	public void updateCall(int callCount) {
		if(mainLayout != null) {
			mainLayout.setCallCount(callCount);
		}
	}
	
	private void updateBatteryState(int batteryState) {
		if(mainLayout != null) {
			mainLayout.setBatteryLevel(batteryLevel);
		}
	}
	
	private void updateBatteryLevel() {
		if(mainLayout != null) {
			mainLayout.setBatteryLevel(batteryLevel);
		}
	}

	public void onPause() {
		Log.i("TEST", "onPause");
		stopUpdateThread();
	}

	/**
	 * Clears the shared paused flag before frames restart, and resetNotifications runs before the
	 * refresh thread starts.
	 */
	public void onResume() {
		ScreenConfig.paused = false;
		if(mainLayout != null) {
			mainLayout.resetNotifications();
		}
		Log.i("TEST", "onresume");
		startUpdateThread();
		invalidate();
		if(mainLayout != null) {
			mainLayout.resume();
		}
	}
	
	public void updateBG(int lockBg) {
		background = new BitmapDrawable(getResources(), BitmapUtil.loadBitmap(context, R.drawable.bg));
		setBackgroundDrawable(background);
	}
	

	/**
	 * Returning false leaves touches unconsumed, so they pass back to the parent.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

	/**
	 * Call at most once: a second call would fail when unregistering the receiver again or when
	 * clearing the nulled views list. The background is detached before its bitmap is recycled, so
	 * the view never draws a recycled bitmap.
	 */
	public void onDestroy() {
		getContext().unregisterReceiver(receiver);
		Intent intent = new Intent();
		intent.setClass(getContext(), WeatherService.class);
		getContext().stopService(intent);
		
		if(background != null) {
			setBackgroundDrawable(null);
			BitmapUtil.recycle(background.getBitmap());
		}
		if(mainLayout != null) {
			mainLayout.onDataCleared();
			mainLayout = null;
		}
		views.clear();
		views = null;
		this.removeAllViews();
		metrics = null;
		context = null;
	}
	
	private Thread updateThread = null;
	int frame = 1;

	public void startUpdateThread() {
		// A new thread starts only when none is alive, so repeated onResume calls keep a single
		// refresher.
		if(updateThread == null || !updateThread.isAlive()) {
			updateThread = new Thread(new RefreshRunnable(this));
			updateThread.start();
		}
	}
	
	public void stopUpdateThread() {
		if(updateThread != null && updateThread.isAlive()) {
			// interrupt only sets the thread's interrupt flag; the thread ends when
			// RefreshRunnable reacts to it.
			updateThread.interrupt();
			updateThread = null;
		}
	}
	
	/**
	 * Broadcasts a refresh request with the force flag in its extras; whatever handles that action
	 * decides what to do with it.
	 */
	public void reflushWeatherInfo(boolean forceUpdate) {
		Intent intent = new Intent("com.evrotia.goscreenlock.theme.treelight.getjar.weatherreflush");
		Bundle bundle = new Bundle();
		bundle.putBoolean("weather_isforce_reflush", forceUpdate);
		intent.putExtras(bundle);
		getContext().sendBroadcast(intent);
	}
	
	int counter = 0;

	/**
	 * Has no effect before onStart has built mainLayout or after onDestroy has cleared it.
	 */
	void updateWeather(Observation weather) {
		if(mainLayout != null) {
			mainLayout.updateWeather(weather);
		}
	}
}
