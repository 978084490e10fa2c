/*
 * Loads the search history: every SEARCH_INFO row, newest CREATE_DATE first, becomes a HotTag
 * whose only filled field is TagName, taken from the NAME column. An empty table gives an empty
 * list, and the cursor is closed in finally even if reading throws.
 */
package com.obrivio.favorite.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obrivio.favorite.model.HotTag;

import java.util.ArrayList;
import java.util.List;

public final class HotTagDao extends DatabaseManager {
    public static List<HotTag> querySearchHistory(SQLiteDatabase database) {
        HotTag hotTag;
        List<HotTag> hotTags = new ArrayList<HotTag>();
        StringBuffer sql = new StringBuffer();
        sql.append(" SELECT * FROM SEARCH_INFO ORDER BY CREATE_DATE DESC ");

        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql.toString(), null);
            while (cursor.moveToNext()) {
                hotTag = new HotTag();
                hotTag.TagName = cursor.getString(cursor.getColumnIndex("NAME"));
                hotTags.add(hotTag);
            }
            return hotTags;
        } finally {
            closeCursor(cursor);
        }
    }

    protected HotTagDao() {
        super(null);
    }
}
