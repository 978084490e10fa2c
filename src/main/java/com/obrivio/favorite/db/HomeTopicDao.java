/*
 * Reads every HOME_TOPIC row, newest CREATE_DATE first, into Topic objects through one static
 * method that works on a SQLiteDatabase the caller has already opened. An empty table yields an
 * empty list, not null, and the cursor is always closed through DatabaseManager's closeCursor.
 */
package com.obrivio.favorite.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obrivio.favorite.model.Topic;

import java.util.ArrayList;
import java.util.List;

public final class HomeTopicDao extends DatabaseManager {
    public static List<Topic> queryHomeTopics(SQLiteDatabase database) {
        Topic topic;
        List<Topic> topics = new ArrayList<Topic>();
        StringBuffer sql = new StringBuffer();
        sql.append(" SELECT * FROM HOME_TOPIC order by CREATE_DATE desc ");

        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql.toString(), null);
            while (cursor.moveToNext()) {
                topic = new Topic();
                // Columns are looked up by name on every row, so each name here must match a
                // HOME_TOPIC column exactly.
                topic.ID = cursor.getString(cursor.getColumnIndex("ID"));
                topic.Title = cursor.getString(cursor.getColumnIndex("Title"));
                topic.Description = cursor.getString(cursor.getColumnIndex("Description"));
                topic.PublishTime = cursor.getString(cursor.getColumnIndex("PublishTime"));
                topic.Tags = cursor.getString(cursor.getColumnIndex("Tags"));
                topic.FavoriteCount = cursor.getString(cursor.getColumnIndex("FavoriteCount"));
                topic.CoverPath = cursor.getString(cursor.getColumnIndex("CoverPath"));
                topics.add(topic);
            }
            // The finally block still runs after this return, so the cursor is closed before the
            // list reaches the caller.
            return topics;
        } finally {
            closeCursor(cursor);
        }
    }

    /**
     * The static query needs no instance; this constructor only satisfies DatabaseManager by
     * passing it null.
     */
    protected HomeTopicDao() {
        super(null);
    }
}
