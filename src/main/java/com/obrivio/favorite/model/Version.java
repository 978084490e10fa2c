/*
 * Parcelable holder of release details: name, content text, version name and integer code, URL and
 * update date, rebuilt from a Parcel through CREATOR.
 */
package com.obrivio.favorite.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Version implements Parcelable {
	public String Name;
	public String Content;
	public String VersionName;
	public int VersionCode;
	public String Url;
	public String UpdateDate;
	
	protected Version(Parcel in) {
		Name = in.readString();
		Content = in.readString();
		VersionName = in.readString();
		VersionCode = in.readInt();
		Url = in.readString();
		UpdateDate = in.readString();
	}

	public static final Creator<Version> CREATOR = new Creator<Version>() {
		@Override
		public Version createFromParcel(Parcel in) {
			return new Version(in);
		}

		@Override
		public Version[] newArray(int size) {
			return new Version[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(Name);
		dest.writeString(Content);
		dest.writeString(VersionName);
		// VersionCode is the only int, written with writeInt at the same position the constructor
		// calls readInt; the order of every field must match on both sides.
		dest.writeInt(VersionCode);
		dest.writeString(Url);
		dest.writeString(UpdateDate);
	}


}
