/*
 * Looks up one topic by id in HOME_TOPIC_DETAIL and returns it as a Topic, or null when no row
 * matches. The id goes in as a bind argument rather than being spliced into the SQL text.
 */
package com.obrivio.favorite.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obrivio.favorite.model.Topic;

public final class TopicDetailDao extends DatabaseManager {
    public static Topic queryTopicById(SQLiteDatabase database, String topicId) {
        Topic topic = null;
        StringBuffer sql = new StringBuffer();
        sql.append(" SELECT * FROM HOME_TOPIC_DETAIL");
        sql.append(" WHERE ID = ?");
        sql.append(" ORDER BY CREATE_DATE DESC ");

        Cursor cursor = null;
        try {
            // String.valueOf turns a null topicId into the text "null", so a null id searches for
            // that literal string instead of binding SQL NULL.
            cursor = database.rawQuery(sql.toString(), new String[]{String.valueOf(topicId)});
            // Rows come newest first, and only the newest is read.
            if (cursor.moveToNext()) {
                topic = new Topic();
                topic.ID = cursor.getString(cursor.getColumnIndex("ID"));
                topic.Title = cursor.getString(cursor.getColumnIndex("Title"));
                // Only ID, Title, Type and Descript are filled; every other Topic field keeps its
                // default.
                topic.Type = cursor.getString(cursor.getColumnIndex("Type"));
                topic.Descript = cursor.getString(cursor.getColumnIndex("Descript"));
            }
        } finally {
            closeCursor(cursor);
        }

        return topic;
    }

    protected TopicDetailDao() {
        super(null);
    }
}
