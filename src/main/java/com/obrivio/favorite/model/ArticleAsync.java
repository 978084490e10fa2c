/*
 * Parcelable holder of five public string fields (ID, Title, Type, CoverUrl, CreateTime), so one
 * of these objects can be placed in a Parcel and rebuilt from it through CREATOR.
 */
package com.obrivio.favorite.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleAsync implements Parcelable {
    public String ID;
    public String Title;
    public String Type;
    public String CoverUrl;
    public String CreateTime;

    protected ArticleAsync(Parcel in) {
        ID = in.readString();
        Title = in.readString();
        Type = in.readString();
        CoverUrl = in.readString();
        CreateTime = in.readString();
    }



    public static final Creator<ArticleAsync> CREATOR = new Creator<ArticleAsync>() {
        @Override
        public ArticleAsync createFromParcel(Parcel in) {
            return new ArticleAsync(in);
        }

        @Override
        public ArticleAsync[] newArray(int size) {
            return new ArticleAsync[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the same order the Parcel constructor reads them; reordering only
        // one side shifts every value into the wrong field.
        dest.writeString(ID);
        dest.writeString(Title);
        dest.writeString(Type);
        dest.writeString(CoverUrl);
        dest.writeString(CreateTime);
    }

}
