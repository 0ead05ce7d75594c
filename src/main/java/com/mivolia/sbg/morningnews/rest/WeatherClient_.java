/*
 * Wraps WeatherClient so that each weather request runs the parent's logic on a BackgroundExecutor
 * worker instead of the caller's thread. Each call to getInstance_ makes a new instance. Before
 * any request is made, init_ fills in the preferences, the weather service base URL from resources
 * and the shared WeatherProducer_. rebind reruns that setup for a new context.
 */
package com.mivolia.sbg.morningnews.rest;

import android.content.Context;

import com.mivolia.sbg.morningnews.R;
import com.mivolia.sbg.morningnews.preferences.Prefs_;
import com.mivolia.sbg.morningnews.producer.WeatherProducer_;

import org.androidannotations.api.BackgroundExecutor;

public final class WeatherClient_
    extends WeatherClient
{

    private Context context_;

    private WeatherClient_(Context context) {
        context_ = context;
        init_();
    }

    public static WeatherClient_ getInstance_(Context context) {
        // Unlike the producers, this returns a new object each time, so two callers never share
        // one client.
        return new WeatherClient_(context);
    }

    private void init_() {
        mPrefs = new Prefs_(context_);
        mServiceUrl = context_.getResources().getString(R.string.service_weather_base);
        mProducer = WeatherProducer_.getInstance_(context_);
    }

    /**
     * Replaces the context and rebuilds all three dependencies from it, so the preferences and the
     * URL string are read again through the new context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void getCurrentConditions(final float lat, final float lon) {
        // Returns at once; the request, and whatever the parent does with its result, happen later
        // on a worker thread. Callers must not expect any state to change before this returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    WeatherClient_.super.getCurrentConditions(lat, lon);
                } catch (Throwable e) {
                    // Failures are passed, with the worker thread, to the default
                    // uncaught-exception handler rather than being dropped inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void getCurrentConditions(final String location) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    WeatherClient_.super.getCurrentConditions(location);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void getWeather(final String location) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    WeatherClient_.super.getWeather(location);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void getWeather(final float lat, final float lon) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    WeatherClient_.super.getWeather(lat, lon);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
