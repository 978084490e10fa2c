/*
 * Rebuilds NetworkUtil.NetType from a parcel by reading an int type and then a String name, so the
 * parcel must be written in that order.
 */
package com.quanenix.library.utils;

import android.os.Parcel;
import android.os.Parcelable;

final class NetTypeCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		NetworkUtil.NetType output = new NetworkUtil.NetType();
		output.type = parcel.readInt();
		output.name = parcel.readString();
		return output;
	}

	@Override
	public final Object[] newArray(int size) {
		return new NetworkUtil.NetType[size];
	}
}
