package com.mivolia.sbg.morningnews.weather;

import org.json.JSONObject;

public class WeatherEvent {

	/** Its "hourly" and "daily" arrays, as the weather service sent them; null when there is none. */
	public final JSONObject forecast;

	public WeatherEvent(JSONObject forecast) {
		this.forecast = forecast;
	}
}
