/* Stand-in for the vendor's WSI weather map renderer (not served here): keeps what the map screen sets and draws a plain background. */
package com.wsi.android.framework.map;

import android.content.*;
import android.util.*;
import android.view.*;

import com.google.android.gms.maps.model.*;

public class WSIMapView extends View {

	private String mIds;
	private CameraPosition mCameraPosition;
	private boolean mLooping;
	private int mMapType;
	private String mLayer;
	private String mOverlay;
	private boolean mAlertsEnabled;

	public WSIMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFFB3D1E6);
	}

	public void init(String memberId, String mapId) { mIds = memberId + "/" + mapId; }
	public CameraPosition getCameraPosition() { return mCameraPosition; }
	public void setCameraPosition(CameraPosition cameraPosition) { mCameraPosition = cameraPosition; }
	public boolean isLooping() { return mLooping; }
	public void setLooping(boolean looping) { mLooping = looping; }
	public int getMapType() { return mMapType; }
	public void setMapType(int mapType) { mMapType = mapType; }
	public String getMapLayer() { return mLayer; }
	public void setMapLayer(String layer) { mLayer = layer; }
	public String getMapOverlay() { return mOverlay; }
	public void setMapOverlay(String overlay) { mOverlay = overlay; }
	public boolean isAlertsEnabled() { return mAlertsEnabled; }
	public void setAlertsEnabled(boolean alertsEnabled) { mAlertsEnabled = alertsEnabled; }
}
