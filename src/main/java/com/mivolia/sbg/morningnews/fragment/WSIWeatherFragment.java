/*
 * Shows a WSI weather map whose settings come from shared preferences and whose camera survives
 * recreation. initViews initialises the map and restores a saved camera, or else applies the
 * default view once. It then applies every preference and repeats a location request that was
 * still pending. Each menu item changes one preference and calls applyPrefs, which pushes all of
 * them to the map and legend again. The location button moves the camera to the device's fix.
 */
package com.mivolia.sbg.morningnews.fragment;

import android.app.*;
import android.location.*;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.actionbarsherlock.app.*;
import com.google.android.gms.maps.model.*;
import com.mivolia.sbg.morningnews.*;
import com.mivolia.sbg.morningnews.location.*;
import com.mivolia.sbg.morningnews.preferences.*;
import com.wsi.android.framework.map.*;

import org.androidannotations.annotations.*;
import org.androidannotations.annotations.res.*;
import org.androidannotations.annotations.sharedpreferences.*;
import org.androidannotations.api.sharedpreferences.*;

@EFragment(R.layout.fragment_wsi_map)
@OptionsMenu({R.menu.fragment_map, R.menu.menu_weather_map})
public class WSIWeatherFragment extends SherlockFragment {

	// The map type cycles through 0, 1 and 2, then back to 0.
	private static final int MAP_TYPES = 3;

	@Pref Prefs_ mPrefs;
	@StringRes(R.string.wsi_member_id) String mMemberId;
	@StringRes(R.string.wsi_map_id) String mMapId;
	@ViewById(R.id.wsi_map_view) WSIMapView mMapView;
	@ViewById(R.id.wsi_legend_imageview) ImageView mLegendImageView;
	@InstanceState boolean mDefaultVisibleAreaSet;
	// Set when a location is requested and cleared when the fix arrives, so a request still open
	// when the fragment is recreated is issued again from initViews.
	@InstanceState boolean mNewLocationRequested;
	@InstanceState CameraPosition mSavedCameraPosition;

	@AfterViews
	void initViews() {
		mMapView.init(mMemberId, mMapId);
		// A saved camera wins. Otherwise the default position is applied only the first time,
		// because mDefaultVisibleAreaSet persists; its arguments follow the latitude, longitude,
		// zoom order used for the device fix.
		if (mSavedCameraPosition != null) {
			mMapView.setCameraPosition(mSavedCameraPosition);
		} else if (!mDefaultVisibleAreaSet) {
			mMapView.setCameraPosition(new CameraPosition(39.5, -98.35, 3.5f));
			mDefaultVisibleAreaSet = true;
		}
		applyPrefs();
		if (mNewLocationRequested) {
			onLocationClicked();
		}
	}

	private void applyPrefs() {
		mMapView.setLooping(mPrefs.mapLooping().get());
		mMapView.setMapType(mPrefs.mapType().get());
		mMapView.setMapLayer(mPrefs.mapLayer().get());
		mMapView.setMapOverlay(mPrefs.mapOverlay().get());
		mMapView.setAlertsEnabled(mPrefs.mapAlerts().get());
		mLegendImageView.setVisibility(mPrefs.mapLegend().get() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Read here so the camera is current when the instance state fields are written.
		mSavedCameraPosition = mMapView.getCameraPosition();
		super.onSaveInstanceState(outState);
	}

	@Click(R.id.wsi_location_button)
	void onLocationClicked() {
		mNewLocationRequested = true;
		// This anonymous client overrides onLocationChanged, so the fix moves the camera straight
		// to zoom 8 rather than being posted on the bus.
		new WeatherLocationClient(getActivity()) {
			@Override
			public void onLocationChanged(Location location) {
				mNewLocationRequested = false;
				mMapView.setCameraPosition(new CameraPosition(location.getLatitude(), location.getLongitude(), 8f));
			}
		}.requestLocation();
	}

	@OptionsItem(R.id.menu_map_looping)
	void onLoopingSelected() {
		mPrefs.mapLooping().put(!mPrefs.mapLooping().get());
		applyPrefs();
	}

	@OptionsItem(R.id.menu_map_type)
	void onMapTypeSelected() {
		// From type 2, adding 1 gives 3, and 3 modulo MAP_TYPES wraps back to 0.
		mPrefs.mapType().put((mPrefs.mapType().get() + 1) % MAP_TYPES);
		applyPrefs();
	}

	@OptionsItem(R.id.menu_map_toggle_legend)
	void onToggleLegendSelected() {
		mPrefs.mapLegend().put(!mPrefs.mapLegend().get());
		applyPrefs();
	}

	@OptionsItem(R.id.menu_alerts)
	void onAlertsClicked() {
		mPrefs.mapAlerts().put(!mPrefs.mapAlerts().get());
		applyPrefs();
	}

	@OptionsItem(R.id.menu_layers)
	void onLayersClicked() {
		pick(R.array.map_layers, mPrefs.mapLayer());
	}

	@OptionsItem(R.id.menu_overlays)
	void onOverlaysClicked() {
		pick(R.array.map_overlays, mPrefs.mapOverlay());
	}

	private void pick(int namesId, StringPrefField pref) {
		String[] names = getResources().getStringArray(namesId);
		new AlertDialog.Builder(getActivity()).setItems(names, (dialog, which) -> {
			// The preference stores the chosen name itself, not its index.
			pref.put(names[which]);
			applyPrefs();
		}).show();
	}
}
