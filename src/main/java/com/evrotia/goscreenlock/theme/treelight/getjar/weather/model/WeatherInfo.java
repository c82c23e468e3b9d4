/*
 * Bundles weather data for one city: its identity, timing values, a status, current details and
 * four lists. The public fields are volatile, so each write to one of them becomes visible to
 * other threads, though several fields are not updated as one unit. parseTimestamp is a static
 * helper that turns a date string into epoch milliseconds.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.weather.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 天气信息类
 */
public final class WeatherInfo {

    /** 城市id */
    public volatile String cityId;

    /** 城市名称 */
    public volatile String cityName;

    /** 天气上次更新时间 */
    public volatile long updatedAt;

    /** 天气上次同步更新时间 */
    public volatile long syncedAt;

    /** 天气数据过期时间 */
    public volatile long expiresAt;

    /** 天气状态 */
    public volatile int status;

    public volatile WeatherDetails current;

    /** 未来N天天气预报 */
    public volatile List dailyForecasts;

    /** 未来24小时天气预报 */
    public volatile List hourlyForecasts;

    /** 天气预警数据 */
    public volatile List alerts;

    /** 生活指数数据 */
    public volatile List indexes;

    /** 城市国家 */
    private String country;

    /** 城市行政区域（省份） */
    private String region;

    /**
     * updatedAt starts at 0, while syncedAt, expiresAt and status start at -10000, the same value
     * parseTimestamp returns on a parse failure; current gets a fresh WeatherDetails and the four
     * lists start empty.
     */
    public WeatherInfo(String cityId, String cityName) {
        this.cityId = cityId;
        this.cityName = cityName;
        this.updatedAt = 0;
        this.syncedAt = -10000;
        this.expiresAt = -10000;
        this.current = new WeatherDetails();

        this.dailyForecasts = new ArrayList();
        this.hourlyForecasts = new ArrayList();
        this.alerts = new ArrayList();
        this.indexes = new ArrayList();
        this.status = -10000;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setRegion(String region) {
        this.region = region;
    }
    
    /**
     * 根据日期字符串获取时间戳，并减去本地时区及夏令时偏移
     * 
     * @param dateTime
     *            xxxx/xx/xx xx:xx +xxxx
     * @return 时间戳，解析失败时为-10000
     */
    public static long parseTimestamp(String dateTime) {
        long timestamp = -10000;

        // A new formatter per call keeps calls independent, since SimpleDateFormat holds mutable
        // state.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm Z");

        try {
            Date d = sdf.parse(dateTime);
            Calendar now = Calendar.getInstance();
            int gmtOffset = now.get(Calendar.ZONE_OFFSET);
            int dstOffset = now.get(Calendar.DST_OFFSET);
            // The Z in the pattern applies the string's own offset, so getTime is already epoch
            // time; the device's current zone and DST offsets, taken from now rather than from the
            // parsed date, are then subtracted. In a UTC+8 zone with no DST, this gives a result
            // 28,800,000 ms earlier.
            timestamp = d.getTime() - (gmtOffset + dstOffset);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timestamp;
    }

}
