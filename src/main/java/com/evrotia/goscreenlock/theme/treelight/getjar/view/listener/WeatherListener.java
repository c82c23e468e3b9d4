/*
 * Callback interface with one method that passes a LightBubble to its implementer.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.view.listener;

import com.evrotia.goscreenlock.theme.treelight.getjar.model.LightBubble;

public interface WeatherListener {

	public void onWeatherLoaded(LightBubble weather);

}
