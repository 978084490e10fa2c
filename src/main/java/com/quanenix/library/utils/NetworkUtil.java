/*
 * Reads the active network from ConnectivityManager and reduces it to a NetType code and name,
 * which can be passed in a Parcel.
 */
package com.quanenix.library.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcel;
import android.os.Parcelable;

public final class NetworkUtil {

	/**
	 * 当前网络状态
	 * 
	 * @return type 0 无网络，1 移动网络，3 Wi-Fi
	 */
	public static NetType getNetworkState(Context context) {
		NetType netType = new NetType();
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();

		// A missing network, or one that is not yet connected, counts as none; any connected type
		// other than Wi-Fi, Ethernet included, is reported as 1.
		if (info == null || !info.isConnected()) {
			netType.type = 0;
			netType.name = "none";
		} else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			netType.type = 3;
			netType.name = info.getTypeName();
		} else {
			netType.type = 1;
			netType.name = info.getTypeName();
		}
		return netType;
	}

	public static final class NetType implements Parcelable {

		public static final Parcelable.Creator CREATOR = new NetTypeCreator();

		public int type;
		public String name;

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Same order as NetTypeCreator reads: type, then name.
			dest.writeInt(type);
			dest.writeString(name);
		}
	}
}
