/*
 * Reads the cached articles of one topic from TOPIC_DETAIL_ARTICLE, newest save first, and maps
 * each row to an Article. The static query uses no instance state and works only on the database
 * it is given.
 */
package com.obrivio.favorite.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obrivio.favorite.model.Article;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏夹的文章数据库
 *
 */
public final class ArticleDao extends DatabaseManager {

	protected ArticleDao() {
		super(null);
	}

	/**
	 * 查询数据库中指定专题下缓存的文章列表
	 * 
	 * @param db
	 * @param id
	 * @return
	 */
	public static List<Article> queryArticles(SQLiteDatabase db,String id) {
		Cursor cursor = null;
		try {
			List<Article> list = new ArrayList<Article>();
			StringBuffer sql = new StringBuffer(
					" SELECT * FROM TOPIC_DETAIL_ARTICLE WHERE Topic_ID = ? ORDER BY CREATE_DATE desc ");
			// String.valueOf binds a null id as the text "null" instead of throwing.
			cursor = db.rawQuery(sql.toString(), new String[] { String.valueOf(id) });
			while (cursor.moveToNext()) {
				Article info = new Article();
				info.ID = cursor.getString(cursor.getColumnIndex("ID"));
				info.Title = cursor.getString(cursor.getColumnIndex("Title"));
				info.Body = cursor.getString(cursor.getColumnIndex("Body"));
				info.Status = cursor.getString(cursor.getColumnIndex("Status"));
				info.Tags = cursor.getString(cursor.getColumnIndex("Tags"));
				info.TargetLink = cursor
						.getString(cursor.getColumnIndex("TargetLink"));
				info.CoverPath = cursor.getString(cursor
						.getColumnIndex("CoverPath"));
				info.LogoUrl = cursor.getString(cursor.getColumnIndex("LogoUrl"));
				info.FavoriteCount = cursor.getString(cursor
						.getColumnIndex("FavoriteCount"));
				list.add(info);
			}
			return list;
		} finally {
			// The cursor is closed whether the loop finishes or throws. Exceptions still reach the
			// caller; loadTopicArticles logs them and returns null.
			closeCursor(cursor);
		}

	};
}
