/*
 * Topic record that holds its articles and is passed between components as a Parcelable. Fields go
 * into the parcel in declaration order: the Article list comes after CoverPath and the client-only
 * mReplaceDate comes last. The constructor reads them back in that same order.
 */
package com.obrivio.favorite.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Topic implements Parcelable {
    public String ID;
    public String Title;
    public String Description;
    public String Descript;
    public String Type;
    /**
     * The server's "/Date(ms)/" text.
     */
    public String PublishTime;
    public String Tags;
    public String FavoriteCount;
    public String CoverPath;
    /**
     * Articles of the topic, parcelled through Article.CREATOR.
     */
    public List<Article> Articles;
    /**
     * The milliseconds cut from PublishTime by TopicAdapter. Not sent by the server.
     */
    public String mReplaceDate;

    public Topic() {
    }

    /**
     * The read order must mirror writeToParcel. Both sides must change together.
     */
    protected Topic(Parcel in) {
        ID = in.readString();
        Title = in.readString();
        Description = in.readString();
        Descript = in.readString();
        Type = in.readString();
        PublishTime = in.readString();
        Tags = in.readString();
        FavoriteCount = in.readString();
        CoverPath = in.readString();
        // The list sits between CoverPath and mReplaceDate in both directions. Moving it on one
        // side only shifts every later read onto the wrong field.
        Articles = in.createTypedArrayList(Article.CREATOR);
        mReplaceDate = in.readString();
    }

    public static final Creator<Topic> CREATOR = new Creator<Topic>() {
        @Override
        public Topic createFromParcel(Parcel in) {
            return new Topic(in);
        }

        @Override
        public Topic[] newArray(int size) {
            return new Topic[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeString(Title);
        dest.writeString(Description);
        dest.writeString(Descript);
        dest.writeString(Type);
        dest.writeString(PublishTime);
        dest.writeString(Tags);
        dest.writeString(FavoriteCount);
        dest.writeString(CoverPath);
        dest.writeTypedList(Articles);
        // mReplaceDate goes into the parcel too, so a date already cut out survives passing the
        // topic on.
        dest.writeString(mReplaceDate);
    }

}
