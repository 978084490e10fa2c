/*
 * Keeps app-wide settings and the login state in the private "DbConfig" shared preferences, behind
 * a lazily created singleton. Every setter writes through one shared editor and commits at once,
 * so the value is stored when the setter returns. Each getter returns the stored value or a fixed
 * default.
 */
package com.obrivio.favorite.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.obrivio.favorite.app.App;

/**
 * 配置文件,暂时用来存储非用户维度的设置直接放到prefs文件中.
 */
public final class ConfigPrefs {
	private static ConfigPrefs instance = null;
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	/**
	 * App.getInstance() must already return the application on the first getInstance call.
	 */
	private ConfigPrefs() {
		this.prefs = App.getInstance().getApplicationContext()
				.getSharedPreferences("DbConfig", Context.MODE_PRIVATE);
		// This one editor is kept for the object's lifetime and reused by every setter.
		this.editor = prefs.edit();
	}

	/**
	 * 单例
	 *
	 * @return
	 */
	public static ConfigPrefs getInstance() {
		if (instance == null) {
			instance = new ConfigPrefs();
		}
		return instance;
	}
	
	/**
	 * 是否第一次收藏
	 *
	 * @return
	 */
	public boolean isFirstCollect() {
		// Returns true until setFirstCollectDone stores false.
		return prefs.getBoolean("is_first_collect", true);
	}

	public void setFirstCollectDone() {
		this.editor.putBoolean("is_first_collect", false);
		this.editor.commit();
	}

	/**
	 * 第三方登录的token
	 * @return
     */
	public String getOtherToken(){
		return prefs.getString("other_token",null);
	}
	
	public void setOtherToken(String otherToken){
		this.editor.putString("other_token", otherToken);
		this.editor.commit();
	}

	/**
	 * 请求回来的令牌授权码
	 * @return
	 */
	public String getRequestUuid(){
		return prefs.getString("request_uuid",null);
	}

	public void setRequestUuid(String uuid){
		this.editor.putString("request_uuid",uuid);
		this.editor.commit();
	}

	// ////////////////////////////////////////////////////
	// 用户支持
	// ////////////////////////////////////////////////////
	/**
	 * 用户是否已经登录
	 *
	 * @return
	 */
	public boolean isLoggedIn() {
		return prefs.getBoolean("is_login", false);
	}

	public void setLoggedIn(boolean isLogin) {
		this.editor.putBoolean("is_login", isLogin);
		this.editor.commit();
	}

	/**
	 * 登录方式，默认为0
	 *
	 * @return
	 */
	public int getLoginMode() {
		return prefs.getInt("login_mode", 0);
	}

	public void setLoginMode(int loginMode) {
		this.editor.putInt("login_mode", loginMode);
		this.editor.commit();
	}

	public String getCurrentToken() {
		return prefs.getString("current_token_code", null);
	}

	/**
	 * The stored token always carries the "Bearer " prefix: "abc" is saved as "Bearer abc", and
	 * "Bearer abc" is saved unchanged. token must not be null, because startsWith is called on it.
	 */
	public void setCurrentToken(String token) {
		if (token.startsWith("Bearer ")) {
			this.editor.putString("current_token_code", token);
		} else {
			this.editor.putString("current_token_code", "Bearer " + token);
		}
		this.editor.commit();
	}

	public String getUserId() {
		return prefs.getString("user_id", null);
	}

	/**
	 * Forgets the logged-in user: SettingFragment's sign-out and an expired session.
	 */
	public void clearUser() {
		// Only the login flag, name and avatar change. The name and avatar become empty strings,
		// so getLoginName returns "" afterwards, not the null default.
		this.editor.putBoolean("is_login", false);
		this.editor.putString("login_name", "");
		this.editor.putString("user_avatar", "");
		this.editor.commit();
	}

	public String getLoginName() {
		return prefs.getString("login_name", null);
	}

	public void setLoginName(String loginName) {
		this.editor.putString("login_name", loginName);
		this.editor.commit();
	}

	public String getUserAvatar() {
		return prefs.getString("user_avatar", null);
	}

	public void setUserAvatar(String avatar) {
		this.editor.putString("user_avatar", avatar);
		this.editor.commit();
	}

    public boolean isFirstLogin() {
        return prefs.getBoolean("is_first_login", true);
    }

    public void setFirstLoginDone() {
        this.editor.putBoolean("is_first_login", false);
        this.editor.commit();
    }
}
