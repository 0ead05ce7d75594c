/*
 * An event carrying one Location in a final field.
 */
package com.mivolia.sbg.morningnews.weather;

import android.location.*;

public class WeatherLocationEvent {

	public final Location location;

	public WeatherLocationEvent(Location location) {
		this.location = location;
	}
}
