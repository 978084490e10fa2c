/*
 * Holds one writable SQLite connection and implements AppDataSource by running each read and write
 * in its own transaction. Each method begins a transaction, does its work directly or through a
 * static DAO helper, marks the transaction successful and ends it in finally, so a failure before
 * the success mark rolls the work back. Exceptions from the work are logged, not thrown.
 * getFavoriteIds then returns an empty set, and the other readers return null. Saves go through
 * replace and stamp CREATE_DATE with the current time, which the readers sort on.
 */
package com.obrivio.favorite.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obrivio.favorite.model.Article;
import com.obrivio.favorite.model.Collect;
import com.obrivio.favorite.model.HotTag;
import com.obrivio.favorite.model.Topic;
import com.quanenix.library.utils.CollectionUtils;
import com.quanenix.library.utils.DateFormatter;
import com.quanenix.library.utils.LogUtil;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 所有数据库操作
 *
 */
public class DatabaseManager implements AppDataSource {

	protected SQLiteDatabase database;
	protected DbOpenHelper mDbHelper;

	/**
	 * 初始化数据库资源
	 *
	 * @param context
	 */
	public DatabaseManager(Context context) {
		mDbHelper = new DbOpenHelper(context);
		closeDatabase();
		try {
			// If opening throws, the error is only logged and database stays null; the object is
			// still created.
			database = mDbHelper.getWritableDatabase();
		} catch (Exception e) {
			logError(e);
		}
	}

	/**
	 * 关闭数据库连接
	 */
	@Override
	public final void closeDatabase() {
		// Calls after the first do nothing, because the field is cleared.
		if (database != null) {
			database.close();
			database = null;
		}
	}

	/**
	 * 关闭游标
	 *
	 * @param cursor
	 */
	protected static void closeCursor(Cursor cursor) {
		// Accepts null, for a cursor that was never assigned because its query threw.
		if (cursor != null) {
			cursor.close();
		}
	}

	/**
	 * 数据库出错的log处理信息
	 *
	 * @param e
	 */
	public static void logError(Exception e) {
		// Only the exception's toString is logged, not its stack trace.
		LogUtil.error(DatabaseManager.class, e.toString());
	}

	@Override
	public final void saveTopicArticles(List<Article> articles,String id) {
		try {
			database.beginTransaction();
			// A null or empty list still commits an empty transaction and changes nothing.
			if (!CollectionUtils.isEmpty(articles)) {
				int len = articles.size();
				for (int i = 0; i < len; i++) {
					Article info = articles.get(i);
					ContentValues values = new ContentValues();
					values.put("ID", info.ID);
					values.put("Topic_ID", id);
					values.put("Title", info.Title);
					values.put("Body", info.Body);
					values.put("Status", info.Status);
					values.put("Tags", info.Tags);
					values.put("TargetLink", info.TargetLink);
					values.put("CoverPath", info.CoverPath);
					values.put("LogoUrl", info.LogoUrl);
					values.put("FavoriteCount", info.FavoriteCount);
					// CREATE_DATE holds the save time, not the article's own date.
					// loadTopicArticles sorts on it.
					values.put("CREATE_DATE",
							DateFormatter.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
					// TOPIC_DETAIL_ARTICLE is keyed on ID alone. Saving an article already stored
					// under another topic replaces that row and moves it to this Topic_ID.
					database.replace("TOPIC_DETAIL_ARTICLE", null, values);
				}
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			logError(e);
		} finally {
			// Without the success mark, endTransaction rolls back every row written in this call,
			// so a throw inside the loop leaves no partial batch.
			database.endTransaction();
		}

	}

	@Override
	public final List<Article> loadTopicArticles(String id) {
		List<Article> list = null;
		try {
			database.beginTransaction();
			// An unknown topic gives an empty list; a thrown query gives null.
			list = ArticleDao.queryArticles(database,id);
			database.setTransactionSuccessful();
		} catch (Exception e) {
			logError(e);
		} finally {
			database.endTransaction();
		}
		return list;
	}
	
	/***********************************  首页数据 *********************************************/

	@Override
	public final void saveBannerTopics(List<Topic> topics) {
		try {
			database.beginTransaction();
			// The delete and the inserts share one transaction, so the old banners go only if the
			// whole batch commits. A null or empty list keeps the old banners.
			if (!CollectionUtils.isEmpty(topics)) {
				// 轮播列表整体替换
				database.delete("HOME_BANNERS_TOPIC", null, null);
				int len = topics.size();
				for (int i = 0; i < len; i++) {
					Topic info = topics.get(i);
					ContentValues values = new ContentValues();
					values.put("ID", info.ID);
					values.put("Title", info.Title);
					values.put("Description", info.Description);
					values.put("PublishTime", info.PublishTime);
					values.put("Tags", info.Tags);
					values.put("FavoriteCount", info.FavoriteCount);
					values.put("CoverPath", info.CoverPath);
					values.put("CREATE_DATE",
							DateFormatter.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
					// HOME_BANNERS_TOPIC has no primary key, so replace acts as a plain insert,
					// and only the delete above stops banners from piling up. For example, saving
					// 3 topics twice leaves 3 rows, not 6.
					database.replace("HOME_BANNERS_TOPIC", null, values);
				}
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			logError(e);
		} finally {
			database.endTransaction();
		}

	}

	@Override
	public final List<Topic> getBannerTopics() {
		List<Topic> list = null;
		try {
			database.beginTransaction();
			list = TopicDao.queryBannerTopics(database);
			database.setTransactionSuccessful();
		} catch (Exception e) {
			logError(e);
		} finally {
			database.endTransaction();
		}
		return list;
	}
	
	@Override
	public final void saveTopics(List<Topic> topics) {
		try {
			database.beginTransaction();
			if (!CollectionUtils.isEmpty(topics)) {
				int len = topics.size();
				for (int i = 0; i < len; i++) {
					Topic info = topics.get(i);
					ContentValues values = new ContentValues();
					values.put("ID", info.ID);
					values.put("Title", info.Title);
					values.put("Description", info.Description);
					values.put("PublishTime", info.PublishTime);
					values.put("Tags", info.Tags);
					values.put("FavoriteCount", info.FavoriteCount);
					values.put("CoverPath", info.CoverPath);
					values.put("CREATE_DATE",
							DateFormatter.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
					// HOME_TOPIC is keyed on ID, so topics accumulate. New IDs add rows, and a
					// repeated ID overwrites its row with a fresh CREATE_DATE.
					database.replace("HOME_TOPIC", null, values);
				}
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			logError(e);
		} finally {
			database.endTransaction();
		}

	}

	@Override
	public final List<Topic> getTopics() {
		List<Topic> list = null;
		try {
			database.beginTransaction();
			list = HomeTopicDao.queryHomeTopics(database);
			database.setTransactionSuccessful();
		} catch (Exception e) {
			logError(e);
		} finally {
			database.endTransaction();
		}
		return list;
	}

	@Override
	public final void saveTopic(Topic info) {
		try {
			database.beginTransaction();
			// info must be non-null. A null topic throws on info.ID, is logged, and nothing is
			// saved.
			ContentValues values = new ContentValues();
			values.put("ID", info.ID);
			values.put("Title", info.Title);
			values.put("Type", info.Type);
			values.put("Descript", info.Descript);
			values.put("CREATE_DATE",
					DateFormatter.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
			// HOME_TOPIC_DETAIL keeps one row per topic ID, overwritten on each save.
			database.replace("HOME_TOPIC_DETAIL", null, values);
			database.setTransactionSuccessful();
		} catch (Exception e) {
			logError(e);
		} finally {
			database.endTransaction();
		}
	}

	@Override
	public final Topic loadTopic(String id) {
		Topic topic = null;
		try {
			database.beginTransaction();
			topic = TopicDetailDao.queryTopicById(database,id);
			database.setTransactionSuccessful();
		} catch (Exception e) {
			logError(e);
		} finally {
			database.endTransaction();
		}
		return topic;
	}
	
	@Override
	public final void saveShakeArticles(List<Article> articles) {
		try {
			database.beginTransaction();
			if (!CollectionUtils.isEmpty(articles)) {
				int len = articles.size();
				for (int i = 0; i < len; i++) {
					Article info = articles.get(i);
					ContentValues values = new ContentValues();
					values.put("ID", info.ID);
					values.put("Title", info.Title);
					values.put("Body", info.Body);
					values.put("Status", info.Status);
					values.put("Tags", info.Tags);
					values.put("TargetLink", info.TargetLink);
					// SHARE_INFO stores CoverUrl, while TOPIC_DETAIL_ARTICLE stores CoverPath.
					values.put("CoverUrl", info.CoverUrl);
					values.put("LogoUrl", info.LogoUrl);
					values.put("FavoriteCount", info.FavoriteCount);
					values.put("CREATE_DATE",
							DateFormatter.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
					database.replace("SHARE_INFO", null, values);
				}
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			logError(e);
		} finally {
			database.endTransaction();
		}
	}

	@Override
	public final List<Article> getHistoryArticles() {
		List<Article> list = null;
		try {
			database.beginTransaction();
			list = ShareArticleDao.queryArticles(database);
			database.setTransactionSuccessful();
		} catch (Exception e) {
			logError(e);
		} finally {
			database.endTransaction();
		}
		return list;
	}
	
	/***********************************  收藏 *********************************************/
	
	@Override
	public final boolean setFavorite(String id) {
		boolean result = false;
		try {
			database.beginTransaction();
			// toggleCollect catches its own errors and returns false, so this transaction still
			// commits. The result is true after an insert or delete, and false for an empty id or
			// a caught error.
			result = CollectDao.toggleCollect(database, id);
			database.setTransactionSuccessful();
		} catch (Exception e) {
			logError(e);
		} finally {
			database.endTransaction();
		}
		return result;
	}

	@Override
	public final Set<String> getFavoriteIds() {
		Set<String> list = null;
		try {
			database.beginTransaction();
			// CollectDao returns its live cached set, so a caller that modifies the result also
			// changes the cache.
			list = CollectDao.getCollectedIds(database);
			database.setTransactionSuccessful();
		} catch (Exception e) {
			logError(e);
		} finally {
			database.endTransaction();
		}
		// A failed read yields a new empty set instead of null.
		if(list==null){
			list = new HashSet<String>();
		}
		
		return list;
	}
	
	@Override
	public final String getCollects(){
		String s = null;
		try {
			database.beginTransaction();
			// Yields the distinct SIDs, newest first, joined by commas, e.g. "b,a". An empty table
			// gives "" and a failure gives null.
			s = CollectDao.getCollectIdsString(database);
			database.setTransactionSuccessful();
		} catch (Exception e) {
			logError(e);
		} finally {
			database.endTransaction();
		}
		
		return s;
	}

	@Override
	public final void saveCollects(List<Collect> collects) {
		try {
			database.beginTransaction();
			// A null list throws inside saveCollects, is logged, and the transaction rolls back.
			CollectDao.saveCollects(database, collects);
			database.setTransactionSuccessful();
		} catch (Exception e) {
			logError(e);
		} finally {
			database.endTransaction();
		}
	}

	@Override
	public final void saveSearchKey(String key) {
		try {
			database.beginTransaction();
			// SEARCH_INFO has an autoincrement key and no unique NAME, so replace only inserts.
			// Deleting earlier rows with the same text first keeps each key once, with the newest
			// date; searching "tea" twice leaves one "tea" row.
			database.delete("SEARCH_INFO", " NAME = ? ", new String[] { key });
			ContentValues values = new ContentValues();
			values.put("NAME", key);
			values.put("CREATE_DATE",
					DateFormatter.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
			database.replace("SEARCH_INFO", null, values);

			database.setTransactionSuccessful();
		} catch (Exception e) {
			logError(e);
		} finally {
			database.endTransaction();
		}
	}
	
	@Override
	public final List<HotTag> getSearchHistory() {
		List<HotTag> list = null;
		try {
			database.beginTransaction();
			list = HotTagDao.querySearchHistory(database);
			database.setTransactionSuccessful();
		} catch (Exception e) {
			logError(e);
		} finally {
			database.endTransaction();
		}
		return list;
	}

	@Override
	public final void clearCollects() {
		try {
			database.beginTransaction();
			// Deletes every COLLECT_Info row and marks the cached id set unread, so the next
			// getFavoriteIds reloads it from the table.
			CollectDao.clearCollects(database);
			database.setTransactionSuccessful();
		} catch (Exception e) {
			logError(e);
		} finally {
			database.endTransaction();
		}
	}
}
