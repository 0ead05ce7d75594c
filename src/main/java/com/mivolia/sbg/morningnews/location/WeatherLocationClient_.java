/*
 * Sets the injected bus from its singleton and makes postLocation run on the main thread; each
 * getInstance_ call builds a new client.
 */
package com.mivolia.sbg.morningnews.location;

import android.content.*;
import android.location.*;
import android.os.*;

import com.mivolia.sbg.morningnews.bean.*;

public final class WeatherLocationClient_
	extends WeatherLocationClient
{

	private Context context_;
	private Handler handler_ = new Handler(Looper.getMainLooper());

	private WeatherLocationClient_(Context context) {
		super(context);
		context_ = context;
		init_();
	}

	public static WeatherLocationClient_ getInstance_(Context context) {
		return new WeatherLocationClient_(context);
	}

	private void init_() {
		mBus = MyBus_.getInstance_(context_);
	}

	@Override
	public void postLocation(final Location location) {
		// Posting to a main-looper handler moves the bus post onto the main thread, whatever
		// thread delivered the fix.
		handler_.post(new Runnable() {


			@Override
			public void run() {
				WeatherLocationClient_.super.postLocation(location);
			}

		});
	}

}
