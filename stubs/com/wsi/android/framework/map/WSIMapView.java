/* Stand-in for the vendor's WSI weather map renderer (not served here): keeps what the map screen sets,
   and draws a plain background, one colour a map type. */
package com.wsi.android.framework.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;

public class WSIMapView extends View {

    private static final int[] MAP_TYPE_COLORS = {0xFFB3D1E6, 0xFF4D6B3C, 0xFF8C9A6E};

    private String mIds;
    private CameraPosition mCameraPosition;
    private boolean mLooping;
    private int mMapType;
    private String mLayer;
    private String mOverlay;
    private boolean mAlertsEnabled;

    public WSIMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMapType(0);
    }

    public void init(String memberId, String mapId) { mIds = memberId + "/" + mapId; }
    public String getIds() { return mIds; }
    public CameraPosition getCameraPosition() { return mCameraPosition; }
    public void setCameraPosition(CameraPosition cameraPosition) { mCameraPosition = cameraPosition; }
    public boolean isLooping() { return mLooping; }
    public void setLooping(boolean looping) { mLooping = looping; }
    public int getMapType() { return mMapType; }
    public String getMapLayer() { return mLayer; }
    public void setMapLayer(String layer) { mLayer = layer; }
    public String getMapOverlay() { return mOverlay; }
    public void setMapOverlay(String overlay) { mOverlay = overlay; }
    public boolean isAlertsEnabled() { return mAlertsEnabled; }
    public void setAlertsEnabled(boolean alertsEnabled) { mAlertsEnabled = alertsEnabled; }

    public void setMapType(int mapType) {
        mMapType = mapType;
        setBackgroundColor(MAP_TYPE_COLORS[mapType % MAP_TYPE_COLORS.length]);
    }
}
