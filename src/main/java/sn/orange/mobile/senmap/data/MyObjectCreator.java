package sn.orange.mobile.senmap.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a MyObject from a parcel written by MyObject.writeToParcel.
 */
public class MyObjectCreator implements Parcelable.Creator<MyObject> {

	@Override
	public MyObject createFromParcel(Parcel source) {
		return new MyObject(source);
	}

	@Override
	public MyObject[] newArray(int size) {
		return new MyObject[size];
	}
}
