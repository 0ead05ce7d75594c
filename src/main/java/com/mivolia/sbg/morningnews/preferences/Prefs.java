/*
 * Declares the preference keys and types that the map and forecast screens use; mapLegend is the
 * only one that defaults to true.
 */
package com.mivolia.sbg.morningnews.preferences;

import org.androidannotations.annotations.sharedpreferences.*;

@SharedPref(SharedPref.Scope.UNIQUE)
public interface Prefs {

	String weatherLocation();

	boolean mapLooping();

	int mapType();

	String mapLayer();

	String mapOverlay();

	boolean mapAlerts();

	@DefaultBoolean(true)
	boolean mapLegend();
}
