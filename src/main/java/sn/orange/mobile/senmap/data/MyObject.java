/*
 * Holds one map place (its kind, name, address, phone and coordinates) and turns it into what the
 * UI needs: a drawable, a marker colour or hue, and French distance and info text. Setters return
 * the object, so a parser can fill it by chaining calls. The kind code 0–4 picks the matching
 * branch in the icon, colour and marker switches, and any other code falls back to the kind-0
 * look. Instances travel between components as a Parcelable, but the Context is not written to the
 * parcel, so setContext must be called again before getIconDrawable is used.
 */
package sn.orange.mobile.senmap.data;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;

import sn.orange.mobile.senmap.MainActivity;
import sn.orange.mobile.senmap.R;

public class MyObject implements Parcelable {

	public static final int COLOR_GREEN = Color.parseColor("#127941");
	public static final int COLOR_YELLOW = Color.parseColor("#f7df04");
	public static final int COLOR_ORANGE = Color.parseColor("#ff6600");
	/**
	 * Parcelable requires this static field; the Parcel constructor below reads the fields in the
	 * same order that writeToParcel writes them.
	 */
	public static final Parcelable.Creator<MyObject> CREATOR = new MyObjectCreator();
	/**
	 * Only getIconDrawable uses this, to reach the app resources.
	 */
	private Context context;
	/**
	 * getType and setType both work on category; type is only copied through the parcel.
	 */
	private int type, category;
	private String name, address, phone;
	private double latitude, longitude;

	public MyObject(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Returns the straight-line distance in metres, rounded to the whole metre.
	 * Location.distanceBetween puts the distance in result[0], and the other two slots hold
	 * bearings.
	 */
	public static float distance(double lat_a, double lng_a, double lat_b,
			double lng_b) {
		float result[] = new float[3];

		Location.distanceBetween(lat_a, lng_a, lat_b, lng_b, result);

		return Math.round(result[0]);
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them, so swapping any read would
	 * shift every later value. context stays null here.
	 */
	MyObject(Parcel p) {
		type = p.readInt();
		category = p.readInt();
		name = p.readString();
		address = p.readString();
		phone = p.readString();
		latitude = p.readDouble();
		longitude = p.readDouble();
	}

	public Drawable getIconDrawable() {
		return context.getResources().getDrawable(getIconResource());
	}

	/**
	 * With unit false, the result is just the rounded number of metres as a string. With unit
	 * true, it becomes a French phrase, split into kilometres and metres from 1000 m upward.
	 */
	public String distanceText(double lat_a, double lng_a, double lat_b,
			double lng_b, boolean unit) {
		float result[] = new float[3];
		Location.distanceBetween(lat_a, lng_a, lat_b, lng_b, result);
		String str = Math.round(result[0]) + "";
		if (unit) {
			if (result[0] >= 1000) {
				int metres = Math.round(result[0]);
				// For 2345.6 m, metres is 2346, which gives "à 2 Km 346". Below 1000, 845.3 m
				// gives "à 845 mètres".
				str = "à " + metres / 1000 + " Km " + metres % 1000;
			} else {
				str = "à " + str + " mètres";
			}
		}

		if (MainActivity.DEBUG) {
			Log.i(MainActivity.TAG, "DISTANCEBETWEEN" + str);
		}

		return str;
	}

	/**
	 * Measures from the given point to this place and labels the result with units.
	 */
	public String getDistanceFrom(LatLng latlng) {
		return distanceLabel(latlng.latitude, latlng.longitude, getLatitude(), getLongitude());
	}

	public MyObject setContext(Context context) {
		this.context = context;
		return this;
	}

	public MyObject setName(String name) {
		this.name = name;
		return this;
	}

	public MyObject setLatitude(double latitude) {
		this.latitude = latitude;
		return this;
	}

	public MyObject setType(int type) {
		this.category = type;
		return this;
	}

	/**
	 * Kind 0, and any code outside 1–4, get the orange money icon.
	 */
	public int getIconResource() {
		int resource = R.drawable.orange_money_selected;
		switch (getType()) {
		case 0:
			resource = R.drawable.orange_money_selected;
			break;
		case 1:
			resource = R.drawable.pharmacie_selected;
			break;
		case 2:
			resource = R.drawable.urgence_selected;
			break;
		case 3:
			resource = R.drawable.hotel_selected;
			break;
		case 4:
			resource = R.drawable.station_selected;
			break;
		}
		return resource;
	}

	public String distanceLabel(double lat_a, double lng_a, double lat_b,
			double lng_b) {
		return distanceText(lat_a, lng_a, lat_b, lng_b, true);
	}

	/**
	 * Builds up to three lines: the phone, left out when it is the empty string, then the address,
	 * then the distance from latlng when one is given. getDescription passes null to drop the
	 * distance.
	 */
	public String getInfoText(LatLng latlng) {
		StringBuilder str = new StringBuilder();
		if (!getPhone().equals("")) {
			str.append(getPhone() + "\n");
		}

		str.append(getAddress() + "\n");
		if (latlng != null) {
			str.append(getDistanceFrom(latlng));
		}
		return str.toString();
	}

	public MyObject setLongitude(double longitude) {
		this.longitude = longitude;
		return this;
	}

	public MyObject setAddress(String address) {
		this.address = address;
		return this;
	}

	/**
	 * Uses the same kind-to-colour mapping as the marker hues in getMarkerIcon, with orange as the
	 * fallback.
	 */
	public int getMarkerColor() {
		int resource = COLOR_ORANGE;
		switch (getType()) {
		case 0:
			resource = COLOR_ORANGE;
			break;
		case 1:
			resource = COLOR_GREEN;
			break;
		case 2:
			resource = Color.RED;
			break;
		case 3:
			resource = Color.BLUE;
			break;
		case 4:
			resource = COLOR_YELLOW;
			break;
		}
		return resource;
	}

	public MyObject setPhone(String phone) {
		this.phone = phone;
		return this;
	}

	public int getType() {
		return category;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getPhone() {
		return phone;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public LatLng getLatLng() {
		return new LatLng(getLatitude(), getLongitude());
	}

	/**
	 * Tints the standard marker pin with a hue that matches getMarkerColor for the same kind.
	 */
	public BitmapDescriptor getMarkerIcon() {
		BitmapDescriptor resource = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE);
		switch (getType()) {
		case 0:
			resource = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE);
			break;
		case 1:
			resource = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN);
			break;
		case 2:
			resource = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);
			break;
		case 3:
			resource = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE);
			break;
		case 4:
			resource = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW);
			break;
		}
		return resource;
	}

	public String getDescription() {
		return getInfoText(null);
	}

	/**
	 * The write order must stay in step with the reads in the Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(type);
		dest.writeInt(category);
		dest.writeString(name);
		dest.writeString(address);
		dest.writeString(phone);
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
	}

}
