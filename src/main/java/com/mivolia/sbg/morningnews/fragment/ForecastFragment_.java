/*
 * Wires ForecastFragment to its views, services and saved state. onCreate fills the preferences,
 * bus and weather clients, then restores isToday. onCreateView uses the parent's view or inflates
 * fragment_forecast. onViewCreated makes this fragment's notifier call onViewChanged, which binds
 * every widget field, attaches the location and arrow click handlers, and ends with initViews. The
 * three weather events are marked as bus subscribers and passed straight to the parent, and
 * isToday is written out on save. The builder creates this subclass so that all this wiring runs.
 */
package com.mivolia.sbg.morningnews.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mivolia.sbg.morningnews.R;
import com.mivolia.sbg.morningnews.bean.MyBus_;
import com.mivolia.sbg.morningnews.location.WeatherLocationClient_;
import com.mivolia.sbg.morningnews.preferences.Prefs_;
import com.mivolia.sbg.morningnews.rest.WeatherClient_;
import com.mivolia.sbg.morningnews.view.DailyForecastScrollView;
import com.mivolia.sbg.morningnews.weather.CurrentConditionsEvent;
import com.mivolia.sbg.morningnews.weather.WeatherEvent;
import com.mivolia.sbg.morningnews.weather.WeatherLocationEvent;
import com.squareup.otto.Subscribe;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForecastFragment_
    extends ForecastFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    /**
     * A notifier owned by this fragment, so view callbacks from this layout reach only the
     * listeners registered during its own onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current before init_ sends the listener registration there.
        // Restoring the previous one afterwards leaves the shared notifier as it was for other
        // components, and running init_ first means the fields are already set when the parent's
        // onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        // Returns null until onCreateView has set the content view, so any lookup made earlier
        // yields null widgets.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the parent takes precedence. Otherwise the layout is inflated with
        // attachToRoot false, because the fragment manager adds the returned view to the container
        // itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_forecast, container, false);
        }
        return contentView_;
    }

    /**
     * Depends on getActivity() being non-null, which holds here because it is called from onCreate
     * after the fragment is attached.
     */
    private void init_(Bundle savedInstanceState) {
        mPrefs = new Prefs_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mBus = MyBus_.getInstance_(getActivity());
        mWeatherClient = WeatherClient_.getInstance_(getActivity());
        mWeatherLocationClient = WeatherLocationClient_.getInstance_(getActivity());
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing the notifier after the parent's onViewCreated calls onViewChanged with this
        // fragment as the view source, so lookups go through contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null. An id bound to a different widget
        // type throws ClassCastException at the cast.
        mSeekLabelContainer = ((ViewGroup) hasViews.findViewById(R.id.weather_seek_label_container));
        mRightArrow = ((ImageView) hasViews.findViewById(R.id.daily_right_arrow));
        mHourlyUnavailableTextView = ((TextView) hasViews.findViewById(R.id.weather_hourly_unavailable_textview));
        mFeelsLikeTextView = ((TextView) hasViews.findViewById(R.id.weather_feels_like_value));
        mWindTextView = ((TextView) hasViews.findViewById(R.id.weather_wind_value));
        mSeekBar = ((SeekBar) hasViews.findViewById(R.id.weather_hourly_seekbar));
        mPrecipTextView = ((TextView) hasViews.findViewById(R.id.weather_precipitation_value));
        mDailyForecastScrollView = ((DailyForecastScrollView) hasViews.findViewById(R.id.daily_forecast_scrollview));
        mHumidityTextView = ((TextView) hasViews.findViewById(R.id.weather_humidity_value));
        mLeftArrow = ((ImageView) hasViews.findViewById(R.id.daily_left_arrow));
        mSkyConditionsTextView = ((TextView) hasViews.findViewById(R.id.weather_summary_textview));
        mLocationTextView = ((TextView) hasViews.findViewById(R.id.weather_location_textview));
        mTimeTextView = ((TextView) hasViews.findViewById(R.id.weather_time_textview));
        mIconImageView = ((ImageView) hasViews.findViewById(R.id.weather_icon_imageview));
        mFeelsLikeLabel = ((TextView) hasViews.findViewById(R.id.weather_feels_like_label));
        mDailyForecastContainer = ((ViewGroup) hasViews.findViewById(R.id.daily_forecast_container));
        mTempTextView = ((TextView) hasViews.findViewById(R.id.weather_temperature_textview));
        // Each click handler is attached only if its view exists, so a layout without one of these
        // ids simply has no handler for it.
        View view_location_container = hasViews.findViewById(R.id.weather_location_container);
        if (view_location_container!= null) {
            view_location_container.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view_location_container) {
                    ForecastFragment_.this.onLocationClicked();
                }

            }
            );
        }
        // The right arrow is both stored in mRightArrow and given its own listener; the same goes
        // for the left arrow below.
        View view_daily_right_arrow = hasViews.findViewById(R.id.daily_right_arrow);
        if (view_daily_right_arrow!= null) {
            view_daily_right_arrow.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view_daily_right_arrow) {
                    ForecastFragment_.this.onRightClicked();
                }

            }
            );
        }
        View view_daily_left_arrow = hasViews.findViewById(R.id.daily_left_arrow);
        if (view_daily_left_arrow!= null) {
            view_daily_left_arrow.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view_daily_left_arrow) {
                    ForecastFragment_.this.onLeftClicked();
                }

            }
            );
        }
        // Runs last so the parent's setup sees every widget field and click handler in place.
        initViews();
    }

    @Subscribe
    @Override
    public void onWeatherLocationChanged(WeatherLocationEvent event) {
        super.onWeatherLocationChanged(event);
    }

    @Subscribe
    @Override
    public void onCurrentConditionsUpdated(CurrentConditionsEvent currentConditions) {
        super.onCurrentConditionsUpdated(currentConditions);
    }

    @Subscribe
    @Override
    public void onWeatherUpdated(WeatherEvent weatherEvent) {
        super.onWeatherUpdated(weatherEvent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that restoreSavedInstanceState_ reads back.
        outState.putBoolean("isToday", isToday);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // On a fresh start the bundle is null and isToday keeps its field default. A bundle
        // without the key gives false.
        if (savedInstanceState!= null) {
            isToday = savedInstanceState.getBoolean("isToday");
        }
    }

    /**
     * build() returns the subclass as a ForecastFragment, with an empty argument bundle set, so
     * the injection and view wiring above take effect.
     */
    public static class FragmentBuilder_ {

        private Bundle args_;

        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        public ForecastFragment build() {
            ForecastFragment_ fragment_ = new ForecastFragment_();
            fragment_.setArguments(args_);
            return fragment_;
        }

    }

}
