/*
 * Reads every home banner topic from HOME_BANNERS_TOPIC, newest save first, into Topic objects. It
 * is a static helper that works only on the database passed in.
 */
package com.obrivio.favorite.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obrivio.favorite.model.Topic;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播专题数据库
 *
 */
public final class TopicDao extends DatabaseManager {

	protected TopicDao() {
		super(null);
	}

	/**
	 * 查询数据库中的首页轮播列表
	 * 
	 * @param db
	 * @return
	 */
	public static List<Topic> queryBannerTopics(SQLiteDatabase db) {
		Cursor cursor = null;
		try {
			List<Topic> list = new ArrayList<Topic>();
			StringBuffer sql = new StringBuffer(
					" SELECT * FROM HOME_BANNERS_TOPIC order by CREATE_DATE desc ");
			// saveBannerTopics stamps every row of a batch with the current time to the second, so
			// a batch usually shares one CREATE_DATE. The query sets no order among equal dates.
			cursor = db.rawQuery(sql.toString(), null);
			while (cursor.moveToNext()) {
				Topic info = new Topic();
				info.ID = cursor.getString(cursor.getColumnIndex("ID"));
				info.Title = cursor.getString(cursor.getColumnIndex("Title"));
				info.Description = cursor.getString(cursor
						.getColumnIndex("Description"));
				info.PublishTime = cursor.getString(cursor
						.getColumnIndex("PublishTime"));
				info.Tags = cursor.getString(cursor.getColumnIndex("Tags"));
				info.FavoriteCount = cursor.getString(cursor
						.getColumnIndex("FavoriteCount"));
				info.CoverPath = cursor
						.getString(cursor.getColumnIndex("CoverPath"));

				list.add(info);
			}
			return list;
		} finally {
			// Closing in finally frees the cursor even when a column read throws; the exception
			// still reaches getBannerTopics, which logs it and returns null.
			closeCursor(cursor);
		}

	};
}
