/*
 * A singleton that caches the latest current-conditions and forecast events and reposts each one
 * on the main thread as it arrives. Its producers give each new subscriber the cached event at
 * registration. Before the first result they return null, and the bus delivers nothing.
 */
package com.mivolia.sbg.morningnews.producer;

import com.mivolia.sbg.morningnews.bean.*;
import com.mivolia.sbg.morningnews.weather.*;
import com.squareup.otto.*;

import org.androidannotations.annotations.*;

@EBean(scope = EBean.Scope.Singleton)
public class WeatherProducer {

	@Bean MyBus mBus;
	private CurrentConditionsEvent mCurrentConditions;
	private WeatherEvent mWeather;

	@AfterInject
	void init() {
		mBus.register(this);
	}

	@Produce
	public CurrentConditionsEvent produceCurrentConditions() {
		return mCurrentConditions;
	}

	@Produce
	public WeatherEvent produceWeather() {
		return mWeather;
	}

	@UiThread
	public void onCurrentConditions(CurrentConditionsEvent event) {
		mBus.post(mCurrentConditions = event);
	}

	@UiThread
	public void onWeather(WeatherEvent event) {
		mBus.post(mWeather = event);
	}
}
