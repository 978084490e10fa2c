/*
 * Reads every SHARE_INFO row, newest CREATE_DATE first, into Article objects, copying nine text
 * columns per row by name. Like the other DAOs here, it is called through a static method on a
 * SQLiteDatabase the caller supplies. The whole list is built in memory before the cursor is
 * released in finally.
 */
package com.obrivio.favorite.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obrivio.favorite.model.Article;

import java.util.ArrayList;
import java.util.List;

public final class ShareArticleDao extends DatabaseManager {
    public static List<Article> queryArticles(SQLiteDatabase database) {
        Cursor cursor = null;
        Article article;
        List<Article> articles = new ArrayList<Article>();
        StringBuffer sql = new StringBuffer();
        sql.append(" SELECT * FROM SHARE_INFO ORDER BY CREATE_DATE DESC ");
        try {
            // The SQL has no placeholders, so no bind arguments are passed; if rawQuery throws,
            // cursor is still null when the finally block hands it to closeCursor.
            cursor = database.rawQuery(sql.toString(), null);
            while (cursor.moveToNext()) {
                article = new Article();
                article.ID = cursor.getString(cursor.getColumnIndex("ID"));
                article.Title = cursor.getString(cursor.getColumnIndex("Title"));
                article.Body = cursor.getString(cursor.getColumnIndex("Body"));
                article.Status = cursor.getString(cursor.getColumnIndex("Status"));
                article.Tags = cursor.getString(cursor.getColumnIndex("Tags"));
                article.TargetLink = cursor.getString(cursor.getColumnIndex("TargetLink"));
                article.CoverUrl = cursor.getString(cursor.getColumnIndex("CoverUrl"));
                article.LogoUrl = cursor.getString(cursor.getColumnIndex("LogoUrl"));
                // FavoriteCount is read as text, so numeric counts arrive in the Article as
                // strings.
                article.FavoriteCount = cursor.getString(cursor.getColumnIndex("FavoriteCount"));
                articles.add(article);
            }
            return articles;
        } finally {
            closeCursor(cursor);
        }
    }

    protected ShareArticleDao() {
        super(null);
    }
}
