/*
 * Wires WSIWeatherFragment to its map views, WSI resource ids, options menu and saved state.
 * onCreate reads the member and map ids from string resources, turns on the options menu and
 * restores three saved fields. After the view is created, the legend image and the WSIMapView are
 * bound, the location button gets its click handler, and initViews runs. The menu is built from
 * two menu resources before the parent adds its own items. Item taps go to the parent first and
 * fall back to a fixed mapping of menu ids to handler methods.
 */
package com.mivolia.sbg.morningnews.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.maps.model.CameraPosition;
import com.mivolia.sbg.morningnews.R;
import com.mivolia.sbg.morningnews.preferences.Prefs_;
import com.wsi.android.framework.map.WSIMapView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WSIWeatherFragment_
    extends WSIWeatherFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // As in the forecast fragment, swapping in this notifier around init_ keeps view callbacks
        // tied to this fragment. The previous notifier is put back after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_wsi_map, container, false);
        }
        return contentView_;
    }

    private void init_(Bundle savedInstanceState) {
        mPrefs = new Prefs_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reading the resources needs an attached activity, which onCreate provides.
        Resources resources_ = getActivity().getResources();
        mMemberId = resources_.getString(R.string.wsi_member_id);
        mMapId = resources_.getString(R.string.wsi_map_id);
        // Without this flag the fragment manager would not call onCreateOptionsMenu or
        // onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true);
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews) {
        mLegendImageView = ((ImageView) hasViews.findViewById(R.id.wsi_legend_imageview));
        // Fields stay null if the layout lacks these ids; initViews runs after both lookups and
        // the click wiring.
        mMapView = ((WSIMapView) hasViews.findViewById(R.id.wsi_map_view));
        View view_location_button = hasViews.findViewById(R.id.wsi_location_button);
        if (view_location_button!= null) {
            view_location_button.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view_location_button) {
                    WSIWeatherFragment_.this.onLocationClicked();
                }

            }
            );
        }
        initViews();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Both menu resources go into the same menu, and the parent's method runs afterwards, so
        // it can change or add to those items.
        inflater.inflate(R.menu.fragment_map, menu);
        inflater.inflate(R.menu.menu_weather_map, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The parent handles the item first. The switch runs only if the parent returned false,
        // and an id it does not list leaves the result false. For example, if the parent returns
        // false for menu_layers, onLayersClicked runs and true is returned.
        boolean result_ = super.onOptionsItemSelected(item);
        if (!result_) {
            switch (item.getItemId()) {
                case R.id.menu_map_looping:
                    result_ = true;
                    onLoopingSelected();
                    break;
                case R.id.menu_map_type:
                    result_ = true;
                    onMapTypeSelected();
                    break;
                case R.id.menu_map_toggle_legend:
                    result_ = true;
                    onToggleLegendSelected();
                    break;
                case R.id.menu_overlays:
                    result_ = true;
                    onOverlaysClicked();
                    break;
                case R.id.menu_alerts:
                    result_ = true;
                    onAlertsClicked();
                    break;
                case R.id.menu_layers:
                    result_ = true;
                    onLayersClicked();
                    break;
            }
        }
        return result_;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in restoreSavedInstanceState_.
        outState.putBoolean("mDefaultVisibleAreaSet", mDefaultVisibleAreaSet);
        outState.putBoolean("mNewLocationRequested", mNewLocationRequested);
        // CameraPosition is Parcelable, so it is saved directly. A null position is written as
        // null and read back as null.
        outState.putParcelable("mSavedCameraPosition", mSavedCameraPosition);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // With no saved bundle, the three fields keep their defaults. A missing key reads back as
        // false or null.
        if (savedInstanceState!= null) {
            mDefaultVisibleAreaSet = savedInstanceState.getBoolean("mDefaultVisibleAreaSet");
            mNewLocationRequested = savedInstanceState.getBoolean("mNewLocationRequested");
            // The type is inferred from the field, so the stored value must be a CameraPosition or
            // the assignment throws ClassCastException.
            mSavedCameraPosition = savedInstanceState.getParcelable("mSavedCameraPosition");
        }
    }

    public static class FragmentBuilder_ {

        private Bundle args_;

        private FragmentBuilder_() {
            args_ = new Bundle();
        }

        /**
         * Each call builds a new fragment but hands it this builder's one Bundle as its arguments.
         */
        public WSIWeatherFragment build() {
            WSIWeatherFragment_ fragment_ = new WSIWeatherFragment_();
            fragment_.setArguments(args_);
            return fragment_;
        }

    }

}
