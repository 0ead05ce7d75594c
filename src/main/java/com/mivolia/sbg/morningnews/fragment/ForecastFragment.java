/*
 * Shows current conditions, an hourly seek bar and a two-page daily strip for either a typed place
 * or the device location. requestWeather picks the source. An empty saved place asks the location
 * client, whose WeatherLocationEvent carries the fix that onWeatherLocationChanged turns into
 * coordinate requests. Otherwise both weather requests go out by name. Results come in as events
 * to onCurrentConditionsUpdated and onWeatherUpdated, which rebuild the views. The seek bar
 * indexes the hourly array kept from the last forecast. initViews runs once the views and beans
 * are injected: it sets the seek listener, restores the daily page and starts the first request.
 */
package com.mivolia.sbg.morningnews.fragment;

import android.app.*;
import android.view.*;
import android.widget.*;

import com.actionbarsherlock.app.*;
import com.mivolia.sbg.morningnews.*;
import com.mivolia.sbg.morningnews.bean.*;
import com.mivolia.sbg.morningnews.location.*;
import com.mivolia.sbg.morningnews.preferences.*;
import com.mivolia.sbg.morningnews.rest.*;
import com.mivolia.sbg.morningnews.view.*;
import com.mivolia.sbg.morningnews.weather.*;

import org.androidannotations.annotations.*;
import org.androidannotations.annotations.sharedpreferences.*;
import org.json.*;

@EFragment(R.layout.fragment_forecast)
public class ForecastFragment extends SherlockFragment {

	@Pref Prefs_ mPrefs;
	@Bean MyBus mBus;
	@Bean WeatherClient mWeatherClient;
	@Bean WeatherLocationClient mWeatherLocationClient;
	/**
	 * Kept across recreation: true shows the first daily page with only the right arrow, false the
	 * second page with only the left arrow.
	 */
	@InstanceState boolean isToday = true;

	@ViewById(R.id.weather_seek_label_container) ViewGroup mSeekLabelContainer;
	@ViewById(R.id.daily_right_arrow) ImageView mRightArrow;
	@ViewById(R.id.weather_hourly_unavailable_textview) TextView mHourlyUnavailableTextView;
	@ViewById(R.id.weather_feels_like_value) TextView mFeelsLikeTextView;
	@ViewById(R.id.weather_wind_value) TextView mWindTextView;
	@ViewById(R.id.weather_hourly_seekbar) SeekBar mSeekBar;
	@ViewById(R.id.weather_precipitation_value) TextView mPrecipTextView;
	@ViewById(R.id.daily_forecast_scrollview) DailyForecastScrollView mDailyForecastScrollView;
	@ViewById(R.id.weather_humidity_value) TextView mHumidityTextView;
	@ViewById(R.id.daily_left_arrow) ImageView mLeftArrow;
	@ViewById(R.id.weather_summary_textview) TextView mSkyConditionsTextView;
	@ViewById(R.id.weather_location_textview) TextView mLocationTextView;
	@ViewById(R.id.weather_time_textview) TextView mTimeTextView;
	@ViewById(R.id.weather_icon_imageview) ImageView mIconImageView;
	@ViewById(R.id.weather_feels_like_label) TextView mFeelsLikeLabel;
	@ViewById(R.id.daily_forecast_container) ViewGroup mDailyForecastContainer;
	@ViewById(R.id.weather_temperature_textview) TextView mTempTextView;

	/**
	 * Starts empty, so a seek before any forecast finds no entry and shows the unavailable state.
	 */
	private JSONArray mHourly = new JSONArray();

	@AfterViews
	void initViews() {
		mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Only user drags redraw the conditions; past the end optJSONObject returns null,
				// which showConditions renders as unavailable.
				if (fromUser) {
					showConditions(mHourly.optJSONObject(progress));
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		showDailyPage();
		requestWeather();
	}

	@Override
	public void onResume() {
		super.onResume();
		mBus.register(this);
	}

	@Override
	public void onPause() {
		mBus.unregister(this);
		super.onPause();
	}

	private void requestWeather() {
		String place = mPrefs.weatherLocation().get();
		if (place.isEmpty()) {
			mWeatherLocationClient.requestLocation();
		} else {
			mWeatherClient.getCurrentConditions(place);
			mWeatherClient.getWeather(place);
		}
	}

	public void onWeatherLocationChanged(WeatherLocationEvent event) {
		// The coordinates are narrowed to float, so the query strings carry float precision.
		float lat = (float) event.location.getLatitude();
		float lon = (float) event.location.getLongitude();
		mWeatherClient.getCurrentConditions(lat, lon);
		mWeatherClient.getWeather(lat, lon);
	}

	public void onCurrentConditionsUpdated(CurrentConditionsEvent currentConditions) {
		JSONObject conditions = currentConditions.conditions;
		// With no conditions the label falls back to the saved place, which is empty when the
		// device location was used.
		mLocationTextView.setText(conditions == null ? mPrefs.weatherLocation().get() : conditions.optString("location"));
		showConditions(conditions);
	}

	private void showConditions(JSONObject conditions) {
		boolean none = conditions == null;
		// A null result is swapped for an empty object, so every optString gives an empty string
		// and format leaves each value blank. The icon and feels-like label are hidden and the
		// summary reads as unavailable.
		conditions = none ? new JSONObject() : conditions;
		mIconImageView.setVisibility(none ? View.INVISIBLE : View.VISIBLE);
		mFeelsLikeLabel.setVisibility(none ? View.INVISIBLE : View.VISIBLE);
		mSkyConditionsTextView.setText(none ? getString(R.string.weather_unavailable) : conditions.optString("sky"));
		mTimeTextView.setText(conditions.optString("time"));
		mTempTextView.setText(format(R.string.weather_degrees, conditions, "temperature"));
		mFeelsLikeTextView.setText(format(R.string.weather_degrees, conditions, "feelsLike"));
		mWindTextView.setText(conditions.optString("wind"));
		mPrecipTextView.setText(format(R.string.weather_percent, conditions, "precipitation"));
		mHumidityTextView.setText(format(R.string.weather_percent, conditions, "humidity"));
	}

	private String format(int formatId, JSONObject values, String name) {
		// An absent key gives an empty string rather than a formatted zero. A present key goes
		// through optInt, so a temperature of 21.7 is shown as 21.
		return values.has(name) ? getString(formatId, values.optInt(name)) : "";
	}

	public void onWeatherUpdated(WeatherEvent weatherEvent) {
		mHourly = array(weatherEvent.forecast, "hourly");
		mSeekLabelContainer.removeAllViews();
		for (int i = 0; i < mHourly.length(); i++) {
			TextView label = new TextView(getActivity());
			label.setText(mHourly.optJSONObject(i).optString("time"));
			// Width 0 with weight 1 gives each hour label an equal share of the row.
			mSeekLabelContainer.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		mHourlyUnavailableTextView.setVisibility(mHourly.length() == 0 ? View.VISIBLE : View.GONE);
		mSeekBar.setVisibility(mHourly.length() == 0 ? View.GONE : View.VISIBLE);
		// The maximum is the last index, so 12 hourly entries give positions 0 through 11. An
		// empty array gives a maximum of 0, with the bar hidden and the unavailable text shown.
		mSeekBar.setMax(Math.max(0, mHourly.length() - 1));
		JSONArray daily = array(weatherEvent.forecast, "daily");
		mDailyForecastContainer.removeAllViews();
		for (int i = 0; i < daily.length(); i++) {
			JSONObject day = daily.optJSONObject(i);
			TextView view = new TextView(getActivity());
			// Each day reads as three lines: its name, the high / low pair, and the sky; the
			// padding is 16 pixels on each side.
			view.setPadding(16, 0, 16, 0);
			view.setText(day.optString("day") + "\n" + format(R.string.weather_degrees, day, "high") + " / "
					+ format(R.string.weather_degrees, day, "low") + "\n" + day.optString("sky"));
			mDailyForecastContainer.addView(view);
		}
		// Re-applies the current page and arrows after the strip is rebuilt.
		showDailyPage();
	}

	private static JSONArray array(JSONObject forecast, String name) {
		// A missing forecast or key yields an empty array, so callers can loop without null
		// checks.
		JSONArray array = forecast == null ? null : forecast.optJSONArray(name);
		return array == null ? new JSONArray() : array;
	}

	private void showDailyPage() {
		mLeftArrow.setVisibility(isToday ? View.INVISIBLE : View.VISIBLE);
		mRightArrow.setVisibility(isToday ? View.VISIBLE : View.INVISIBLE);
		mDailyForecastScrollView.showPage(isToday);
	}

	@Click(R.id.daily_right_arrow)
	void onRightClicked() {
		isToday = false;
		showDailyPage();
	}

	@Click(R.id.daily_left_arrow)
	void onLeftClicked() {
		isToday = true;
		showDailyPage();
	}

	@Click(R.id.weather_location_container)
	void onLocationClicked() {
		EditText input = new EditText(getActivity());
		input.setHint(R.string.weather_location_hint);
		input.setText(mPrefs.weatherLocation().get());
		// The dialog starts from the saved place. OK stores the trimmed text and requests again,
		// so an emptied field falls back to the device location. Cancel changes nothing.
		new AlertDialog.Builder(getActivity()).setView(input).setNegativeButton(android.R.string.cancel, null)
				.setPositiveButton(android.R.string.ok, (dialog, which) -> {
					mPrefs.weatherLocation().put(input.getText().toString().trim());
					requestWeather();
				}).show();
	}
}
