/*
 * Exposes each preference as a typed field bound to the shared preferences file named "Prefs".
 * Each accessor builds a field from its key and its default. The defaults are empty strings, false
 * and 0, except true for mapLegend. An empty weatherLocation makes ForecastFragment use the device
 * location.
 */
package com.mivolia.sbg.morningnews.preferences;

import android.content.*;

import org.androidannotations.api.sharedpreferences.*;

public final class Prefs_
	extends SharedPreferencesHelper
{

	private Context context_;

	public Prefs_(Context context) {
		// Mode 0 is Context.MODE_PRIVATE.
		super(context.getSharedPreferences("Prefs", 0));
		this.context_ = context;
	}

	public StringPrefField weatherLocation() {
		return stringField("weatherLocation", "");
	}

	public BooleanPrefField mapLooping() {
		return booleanField("mapLooping", false);
	}

	public IntPrefField mapType() {
		return intField("mapType", 0);
	}

	public StringPrefField mapLayer() {
		return stringField("mapLayer", "");
	}

	public StringPrefField mapOverlay() {
		return stringField("mapOverlay", "");
	}

	public BooleanPrefField mapAlerts() {
		return booleanField("mapAlerts", false);
	}

	public BooleanPrefField mapLegend() {
		return booleanField("mapLegend", true);
	}

}
