/*
 * Fetches current conditions and forecasts as JSON from the configured weather service on
 * background threads. Each result, or null on any failure, is wrapped in an event and handed to
 * the weather producer. Lookups go either by coordinates or by place name.
 */
package com.mivolia.sbg.morningnews.rest;

import android.net.*;
import android.util.*;

import com.mivolia.sbg.morningnews.*;
import com.mivolia.sbg.morningnews.preferences.*;
import com.mivolia.sbg.morningnews.producer.*;
import com.mivolia.sbg.morningnews.weather.*;

import java.net.*;
import java.util.*;

import org.androidannotations.annotations.*;
import org.androidannotations.annotations.res.*;
import org.androidannotations.annotations.sharedpreferences.*;
import org.json.*;

@EBean
public class WeatherClient {

	@Pref Prefs_ mPrefs;
	@StringRes(R.string.service_weather_base) String mServiceUrl;
	@Bean WeatherProducer mProducer;

	@Background
	public void getCurrentConditions(float lat, float lon) {
		// The floats are concatenated as Java prints them, so lat 39.5 and lon -98.35 give
		// conditions?lat=39.5&lon=-98.35.
		mProducer.onCurrentConditions(new CurrentConditionsEvent(get("conditions?lat=" + lat + "&lon=" + lon)));
	}

	@Background
	public void getCurrentConditions(String location) {
		// Uri.encode escapes the place name, turning "New York" into New%20York.
		mProducer.onCurrentConditions(new CurrentConditionsEvent(get("conditions?location=" + Uri.encode(location))));
	}

	@Background
	public void getWeather(String location) {
		mProducer.onWeather(new WeatherEvent(get("forecast?location=" + Uri.encode(location))));
	}

	@Background
	public void getWeather(float lat, float lon) {
		mProducer.onWeather(new WeatherEvent(get("forecast?lat=" + lat + "&lon=" + lon)));
	}

	private JSONObject get(String query) {
		try (Scanner in = new Scanner(new URL(mServiceUrl + query).openStream(), "UTF-8")) {
			// The \A delimiter makes the whole body a single token. Network errors, an empty body
			// or invalid JSON are logged and become null, which the forecast screen shows as
			// unavailable.
			return new JSONObject(in.useDelimiter("\\A").next());
		} catch (Exception e) {
			Log.w("WeatherClient", "No weather for " + query, e);
			return null;
		}
	}
}
