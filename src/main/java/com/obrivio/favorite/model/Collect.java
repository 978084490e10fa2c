/*
 * Parcelable holder of five string fields (ID, Title, CoverUrl, Type, CreateTime) that CREATOR
 * rebuilds from a Parcel.
 */
package com.obrivio.favorite.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Collect implements Parcelable {
    public String ID;
    public String Title;
    public String CoverUrl;
    public String Type;
    public String CreateTime;

    protected Collect(Parcel in) {
        ID = in.readString();
        Title = in.readString();
        CoverUrl = in.readString();
        Type = in.readString();
        CreateTime = in.readString();
    }



    public static final Creator<Collect> CREATOR = new Creator<Collect>() {
        @Override
        public Collect createFromParcel(Parcel in) {
            return new Collect(in);
        }

        @Override
        public Collect[] newArray(int size) {
            return new Collect[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order matches the constructor's read order, which here puts CoverUrl before Type,
        // unlike ArticleAsync; both sides must change together or values land in the wrong fields.
        dest.writeString(ID);
        dest.writeString(Title);
        dest.writeString(CoverUrl);
        dest.writeString(Type);
        dest.writeString(CreateTime);
    }

}
