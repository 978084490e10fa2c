package com.obrivio.favorite.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.obrivio.favorite.model.Collect;
import com.quanenix.library.utils.DateFormatter;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 处理收藏产品的缓存数据库
 *
 */
public final class CollectDao extends DatabaseManager {

	protected CollectDao() {
		super(null);
	}

	/**
	 * A shared static handle that every public method reassigns before use. isCollected reads it,
	 * so it depends on toggleCollect having set it first.
	 */
	private static SQLiteDatabase collectDb;

	/** 收藏的产品id列表,本地临时存储 */
	private static Set<String> collectedIds = new HashSet<String>();
	/** Whether collectedIds has been read from the table yet */
	private static boolean collectedIdsLoaded;

	/**
	 * 切换收藏状态,收藏则删除,未收藏则增加.
	 *
	 * @param db
	 * @param sid
	 */
	public static boolean toggleCollect(SQLiteDatabase db, String sid) {
		boolean result = false;
		// A null or empty sid returns false without touching the table or the cached id set.
		if ((!TextUtils.isEmpty(sid))) {
			collectDb = db;
			try {
				// The table row and collectedIds change together, so the cached set keeps matching
				// COLLECT_Info. A failure is logged and returns false.
				if (isCollected(sid)) {
					collectDb.delete("COLLECT_Info",
							"SID = ?", new String[] { sid });
					collectedIds.remove(sid);
					result = true;
				} else {
					ContentValues values = new ContentValues();
					values.put("SID", sid);
					values.put("CREATE_DATE", DateFormatter.format(new Date(),
							"yyyy-MM-dd HH:mm:ss"));
					collectDb.insert("COLLECT_Info", null, values);
					collectedIds.add(sid);
					result = true;
				}
			} catch (Exception e) {
				logError(e);
			}
		}
		return result;
	}

	/**
	 * 查询id是否已经收藏
	 *
	 * @param sid
	 * @return
	 */
	private static boolean isCollected(String sid) {
		Cursor rawQuery = null;
		try {
			StringBuffer sql = new StringBuffer(
					" SELECT * FROM COLLECT_Info WHERE SID = ? ");
			rawQuery = collectDb.rawQuery(sql.toString(), new String[] { sid });

			// True when at least one row has this SID. A failed query counts as not collected.
			return rawQuery.moveToNext();
		} catch (Exception e) {
			logError(e);
			return false;
		} finally {
			closeCursor(rawQuery);
		}
	}

	/**
	 * 查询所有的收藏id
	 *
	 * @param db
	 * @return
	 */
	public static Set<String> getCollectedIds(SQLiteDatabase db) {
		Cursor cursor = null;
		// The table is read on first use and after a clear, even if toggle or save ran before.
		// After that, this returns the same live set that toggle, save and clear modify.
		if (!collectedIdsLoaded) {
			collectedIds = new HashSet<String>();
			collectDb = db;
			try {
				StringBuffer sql = new StringBuffer(
						" SELECT * FROM COLLECT_Info ORDER BY CREATE_DATE DESC");
				cursor = collectDb.rawQuery(sql.toString(), null);
				while (cursor.moveToNext()) {
					collectedIds.add(cursor.getString(cursor
							.getColumnIndex("SID")));
				}
				collectedIdsLoaded = true;
			} finally {
				closeCursor(cursor);
			}
		}
		return collectedIds;
	};

    /**
     * 查询所有的收藏id,以逗号拼接返回
     * 
     * @param db
     * @return
     */
    public static String getCollectIdsString(SQLiteDatabase db) {
        // ids only drops repeated SIDs, and output keeps CREATE_DATE DESC order. For example, rows
        // a, b, a give "a,b".
        Set<String> ids = new HashSet<String>();
        collectDb = db;
        final StringBuffer sb = new StringBuffer();
        Cursor cursor = null;
        try {
            StringBuffer sql = new StringBuffer(
                    " SELECT * FROM COLLECT_Info ORDER BY CREATE_DATE DESC");
            cursor = collectDb.rawQuery(sql.toString(), null);
            while (cursor.moveToNext()) {
            	String id = cursor.getString(cursor.getColumnIndex("SID"));
        		if(!ids.contains(id)){
                    sb.append(cursor.getString(cursor
                            .getColumnIndex("SID"))).append(",");
            		ids.add(id);
        		}
            }
        } finally {
            closeCursor(cursor);
        }
        ids.clear();
        // Removes the trailing comma. No rows give an empty string.
        return sb.length() == 0 ? sb.toString() : sb.substring(0,
                sb.length() - 1);
    };
    

    /**
     * 根据服务端返回的列表,存储收藏id.
     * 
     * @param db
     * @param ls
     */
    public static void saveCollects(SQLiteDatabase db, List<Collect> ls) {
        collectDb = db;
        // ls must be non-null.
        int len = ls.size();
        for (int i = 0; i < len; i++) {
            Collect collect = ls.get(i);
            ContentValues values = new ContentValues();
            values.put("SID", collect.ID);
            values.put("CREATE_DATE", collect.CreateTime);
            collectedIds.add(collect.ID);
            // With no ID value and no unique constraint on SID, replace acts as an insert here.
            // Repeated SIDs are collapsed by the Set and by getCollectIdsString.
            db.replace("COLLECT_Info", null, values);
        }
    }

    /**
     * 清空收藏数据
     */
    public static void clearCollects(SQLiteDatabase db) {
        collectDb = db;
        // The cache is emptied and marked unread before the delete. If the delete is rolled back,
        // getCollectedIds reloads from the table.
        collectedIds.clear();
        collectedIdsLoaded = false;
        collectDb.delete("COLLECT_Info",
                null, null);
    };
}
