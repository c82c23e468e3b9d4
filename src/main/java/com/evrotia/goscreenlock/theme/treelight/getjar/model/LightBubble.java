package com.evrotia.goscreenlock.theme.treelight.getjar.model;

/**
 * The weather that WeatherListener hands on; nothing fills it yet.
 */
public final class LightBubble {
}
