/* Stand-in for Play services' CameraPosition (not served here): where a map looks. */
package com.google.android.gms.maps.model;

import android.os.*;

public final class CameraPosition implements Parcelable {

	public static final Parcelable.Creator<CameraPosition> CREATOR = new Parcelable.Creator<CameraPosition>() {
		@Override
		public CameraPosition createFromParcel(Parcel in) {
			return new CameraPosition(in.readDouble(), in.readDouble(), in.readFloat());
		}

		@Override
		public CameraPosition[] newArray(int size) {
			return new CameraPosition[size];
		}
	};

	/**
	 * Play services' CameraPosition keeps a LatLng target plus tilt and bearing; this stub keeps
	 * only latitude, longitude and zoom.
	 */
	public final double latitude;
	public final double longitude;
	public final float zoom;

	public CameraPosition(double latitude, double longitude, float zoom) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.zoom = zoom;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeDouble(latitude);
		out.writeDouble(longitude);
		out.writeFloat(zoom);
	}
}
