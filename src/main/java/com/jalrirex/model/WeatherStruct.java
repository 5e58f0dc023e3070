/*
 * Public weather snapshot: current temperature and dateTime Strings plus a list of per-day Item
 * entries.
 */
package com.jalrirex.model;

import java.io.Serializable;
import java.util.List;

/** 天气: the current temperature and a forecast, today first */
public class WeatherStruct implements Serializable {
	private static final long serialVersionUID = 1L;
	public String currentTemp;
	public String dateTime;
	public List<Item> list;

	/** 一天的天气 */
	public static class Item implements Serializable {
		private static final long serialVersionUID = 1L;
		public String weather_id;
		public String temperature;
		public String weather;
		public String wind;
		public String week;
	}
}
