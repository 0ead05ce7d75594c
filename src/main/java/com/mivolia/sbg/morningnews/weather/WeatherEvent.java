/*
 * An event carrying one forecast JSONObject in a final field.
 */
package com.mivolia.sbg.morningnews.weather;

import org.json.*;

public class WeatherEvent {

	public final JSONObject forecast;

	public WeatherEvent(JSONObject forecast) {
		this.forecast = forecast;
	}
}
