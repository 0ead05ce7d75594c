/*
 * Creates the producer singleton on the application context, with no view notifier installed. It
 * sets the bus and then registers the producer on it. Both event callbacks go through a
 * main-looper handler, so the bus is posted to on the main thread.
 */
package com.mivolia.sbg.morningnews.producer;

import android.content.*;
import android.os.*;

import com.mivolia.sbg.morningnews.bean.*;
import com.mivolia.sbg.morningnews.weather.*;
import com.squareup.otto.*;

import org.androidannotations.api.view.*;

public final class WeatherProducer_
	extends WeatherProducer
{

	private Context context_;
	private Handler handler_ = new Handler(Looper.getMainLooper());
	private static WeatherProducer_ instance_;

	private WeatherProducer_(Context context) {
		context_ = context;
	}

	public static WeatherProducer_ getInstance_(Context context) {
		if (instance_ == null) {
			OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
			instance_ = new WeatherProducer_(context.getApplicationContext());
			instance_.init_();
			OnViewChangedNotifier.replaceNotifier(previousNotifier);
		}
		return instance_;
	}

	private void init_() {
		mBus = MyBus_.getInstance_(context_);
		// mBus has to be set before init registers on it.
		init();
	}

	@Override
	@Produce
	public CurrentConditionsEvent produceCurrentConditions() {
		return super.produceCurrentConditions();
	}

	@Override
	@Produce
	public WeatherEvent produceWeather() {
		return super.produceWeather();
	}

	@Override
	public void onCurrentConditions(final CurrentConditionsEvent event) {
		// The event is stored and posted later on the main thread, not during this call.
		handler_.post(new Runnable() {


			@Override
			public void run() {
				WeatherProducer_.super.onCurrentConditions(event);
			}

		});
	}

	@Override
	public void onWeather(final WeatherEvent event) {
		handler_.post(new Runnable() {


			@Override
			public void run() {
				WeatherProducer_.super.onWeather(event);
			}

		});
	}

}
