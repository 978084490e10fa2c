/*
 * Article record kept in public fields and passed between components as a Parcelable. The string
 * fields are written and read in one fixed order, followed by the nested recommendations as a
 * typed list that uses this same CREATOR, so a whole tree of articles travels in one parcel.
 */
package com.obrivio.favorite.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Article implements Parcelable {
    public String ID;
    public String Title;
    public String Body;
    public String Status;
    public String Tags;
    public String TargetLink;
    public String CoverPath;
    public String CoverUrl;
    public String LogoUrl;
    public String FavoriteCount;
    /**
     * Recommended articles, themselves Articles; they go last in the parcel.
     */
    public List<Article> RecommendArticles;

    public Article() {
    }

    /**
     * The read order must mirror writeToParcel. Both sides must change together.
     */
    protected Article(Parcel in) {
        ID = in.readString();
        Title = in.readString();
        Body = in.readString();
        Status = in.readString();
        Tags = in.readString();
        TargetLink = in.readString();
        CoverPath = in.readString();
        CoverUrl = in.readString();
        LogoUrl = in.readString();
        FavoriteCount = in.readString();
        // The nested list is read with this class's own CREATOR. A null list written by
        // writeTypedList reads back as null, not as an empty list.
        RecommendArticles = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<Article> CREATOR = new Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel in) {
            return new Article(in);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are parcelled, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeString(Title);
        dest.writeString(Body);
        dest.writeString(Status);
        dest.writeString(Tags);
        dest.writeString(TargetLink);
        dest.writeString(CoverPath);
        dest.writeString(CoverUrl);
        dest.writeString(LogoUrl);
        dest.writeString(FavoriteCount);
        dest.writeTypedList(RecommendArticles);
    }

}
