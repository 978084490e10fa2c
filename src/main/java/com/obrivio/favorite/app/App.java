package com.obrivio.favorite.app;

import android.app.Application;

import com.obrivio.favorite.db.ConfigPrefs;
import com.obrivio.favorite.db.DatabaseManager;
import com.quanenix.library.utils.image.loader.ImageLoader;

/**
 * The Application: holds the app's one data store and initialises the image loader.
 */
public class App extends Application {

	private static App instance;

	private DatabaseManager dataStore;

	public static App getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ImageLoader.getInstance().init(this);
		dataStore = new DatabaseManager(this);
	}

	public DatabaseManager getDataStore() {
		return dataStore;
	}

	/**
	 * The logged-in user's settings.
	 */
	public ConfigPrefs getUserStore() {
		return ConfigPrefs.getInstance();
	}
}
