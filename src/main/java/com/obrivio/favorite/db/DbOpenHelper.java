package com.obrivio.favorite.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

final class DbOpenHelper extends SQLiteOpenHelper {

	/**
	 * Raising this makes onUpgrade run with the stored and new numbers. Tables added to onCreate
	 * also need an upgrade step for existing installs.
	 */
	private static final int DB_VERSION = 1;
	private static final String DB_NAME = "obrivio.db";

	private boolean firstUpgrade = true;

	public DbOpenHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	/**
	 * Called when the database is created for the first time. This is where the
	 * creation of tables and the initial population of the tables should happen.
	 *
	 * @param db
	 *            The database.
	 */
	@Override
	public final void onCreate(SQLiteDatabase db) {
		// 用户表
		db.execSQL("CREATE TABLE user (" +
				"userId VARCHAR(64) NOT NULL, " +
				"name VARCHAR(16)," +
				"role INTEGER," +
				"logo VARCHAR(255), " +
				"zfb VARCHAR(16)," +
				"isMillionUnit VARCHAR(8)," +
				"isDecimalUnit VARCHAR(8)," +
				"PRIMARY KEY (userId))");


		// --------------------------- 首页广告轮播 和 收藏夹列表 ----------------------------

		// HOME_TOPIC (ID ,Title ,Description ,PublishTime ,Tags ,FavoriteCount ,CoverPath ,CREATE_DATE)
		db.execSQL("CREATE TABLE HOME_TOPIC (ID TEXT NOT NULL, Title TEXT,Description TEXT,PublishTime TEXT, Tags TEXT,FavoriteCount TEXT,CoverPath TEXT,CREATE_DATE TEXT,PRIMARY KEY (ID))");
		// HOME_BANNERS_TOPIC (ID ,Title ,Description ,PublishTime ,Tags ,FavoriteCount ,CoverPath ,CREATE_DATE)
		db.execSQL("CREATE TABLE HOME_BANNERS_TOPIC (ID TEXT , Title TEXT,Description TEXT,PublishTime TEXT, Tags TEXT,FavoriteCount TEXT,CoverPath TEXT,CREATE_DATE TEXT)");

		// ------------------------------------- 收藏夹文章列表 ------------------------------
		// HOME_TOPIC_DETAIL(ID,Title,Type,Descript,CREATE_DATE)
		db.execSQL("CREATE TABLE HOME_TOPIC_DETAIL(ID TEXT NOT NULL, Title TEXT, Type TEXT,Descript TEXT,CREATE_DATE TEXT,PRIMARY KEY (ID))");
		// TOPIC_DETAIL_ARTICLE (ID ,Topic_ID,Title ,Body ,Type ,Status,Tags,TargetLink,CoverPath,LogoUrl,FavoriteCount,CREATE_DATE)
		db.execSQL("CREATE TABLE TOPIC_DETAIL_ARTICLE(ID TEXT NOT NULL,Topic_ID TEXT NOT NULL, Title TEXT, Body TEXT,Type TEXT,Status TEXT,Tags TEXT,TargetLink TEXT,CoverPath TEXT,LogoUrl TEXT,FavoriteCount TEXT,CREATE_DATE TEXT,PRIMARY KEY (ID))");

		// ----------------------------------- 文章分享-------------------------------------------

		// SHARE_INFO (ID ,Title ,Body ,Type ,Status,Tags,TargetLink,CoverUrl,LogoUrl,FavoriteCount,CREATE_DATE)
		db.execSQL("CREATE TABLE SHARE_INFO(ID TEXT NOT NULL,Title TEXT NOT NULL, Body TEXT,Type TEXT,Status TEXT,Tags TEXT,TargetLink TEXT,CoverUrl TEXT,LogoUrl TEXT,FavoriteCount TEXT,CREATE_DATE TEXT,PRIMARY KEY (ID))");

		// ----------------------------------- 收藏-------------------------------------------
		// COLLECT_Info (ID,SID,CREATE_DATE)
		db.execSQL("CREATE TABLE COLLECT_Info(ID INTEGER PRIMARY KEY AUTOINCREMENT,SID TEXT NOT NULL, CREATE_DATE TEXT)");

		// ----------------------------------- 历史搜索-------------------------------------------
		// SEARCH_INFO (ID,NAME,CREATE_DATE)
		db.execSQL("CREATE TABLE SEARCH_INFO(ID INTEGER PRIMARY KEY AUTOINCREMENT,NAME TEXT NOT NULL, CREATE_DATE TEXT)");

	}

	/**
	 * Called when the database needs to be upgraded. This method will only be
	 * called if a database exists, and the version that it will be upgraded to
	 * is newer than the existing version.
	 *
	 * @param db
	 *            The database.
	 * @param oldVersion
	 *            The old database version.
	 * @param newVersion
	 *            The new database version.
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		try {
			// Steps one version at a time, and each case handles the move from that oldVersion to
			// the next. For example, going from 1 to 3 runs case 1, then the default for 2.
			while (newVersion > oldVersion) {
				try {
					if (firstUpgrade) {
						firstUpgrade = false;
					}
					// Case 1 resets the unit flags of the user whose id is stored in ConfigPrefs.
					// A null user id matches no row.
					switch (oldVersion) {
						case 1:
							// 更新本地字段值
							String userId = ConfigPrefs.getInstance().getUserId();
							db.execSQL("UPDATE user SET isMillionUnit = ?  WHERE userId = ? ",
									new String[] { "false", userId });
							db.execSQL("UPDATE user SET isDecimalUnit = ?  WHERE userId = ? ",
									new String[] { "true", userId });
							break;
						default:
							break;
					}
					oldVersion++;

				} catch (RuntimeException e) {
					// A runtime failure in one step is logged under the database name, and that
					// version is skipped.
					Log.i(DB_NAME, e.getMessage());
					oldVersion++;
				}
			}
		} catch (Throwable e) {
			// 出错时跳过当前版本继续升级
			onUpgrade(db, oldVersion + 1, newVersion);
			throw e;
		}
	}

}
