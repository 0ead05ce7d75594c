/*
 * Gets one GPS fix and hands it over. By default onLocationChanged posts it on the bus as a
 * WeatherLocationEvent from the main thread; a subclass can override onLocationChanged to use the
 * fix itself.
 */
package com.mivolia.sbg.morningnews.location;

import android.content.*;
import android.location.*;
import android.os.*;

import com.mivolia.sbg.morningnews.bean.*;
import com.mivolia.sbg.morningnews.weather.*;

import org.androidannotations.annotations.*;

/** Hands the device's location to onLocationChanged. */
@EBean
public class WeatherLocationClient implements LocationListener {

	@Bean MyBus mBus;
	private final Context mContext;

	public WeatherLocationClient(Context context) {
		mContext = context;
	}

	public void requestLocation() {
		LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		// A cached GPS fix answers at once. Without one, a single update is requested, and the
		// null looper makes it report on the calling thread's looper.
		if (location != null) {
			onLocationChanged(location);
		} else {
			locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, this, null);
		}
	}

	@UiThread
	void postLocation(Location location) {
		mBus.post(new WeatherLocationEvent(location));
	}

	@Override
	public void onLocationChanged(Location location) {
		postLocation(location);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
