/*
 * Shows a full-screen splash while a login runs in the stored login mode, then leaves when
 * SplashTimeoutTask fires. SplashAuthListener writes the login result into auth. handler,
 * splashPending, timeoutTask and auth are package-visible so the task can read them and repost
 * itself.
 */
package com.obrivio.favorite.activity;

import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.obrivio.favorite.R;
import com.obrivio.favorite.base.BaseAnalyticActivity;
import com.obrivio.favorite.db.ConfigPrefs;
import com.obrivio.favorite.helper.LoginPresenter;
import com.obrivio.favorite.model.Auth;

public class SplashActivity extends BaseAnalyticActivity {

	private LoginPresenter authManager;

	Handler handler;
	/**
	 * Set while the login started on launch may still deliver an auth result.
	 */
	boolean splashPending = false;
	Runnable timeoutTask = new SplashTimeoutTask(this);

	Auth auth;

	@Override
	protected final void initLayout() {
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_splash);
	}

	@Override
	protected final void initViews() {

	}

	@Override
	protected final void initData() {
		handler = new Handler();
		// The first timeout check runs 4000 ms after initData.
		handler.postDelayed(timeoutTask, 4000);

		authManager = new LoginPresenter(this);
		authManager.setLoginCallback(new SplashAuthListener(this));
		authManager.loginWithMode(ConfigPrefs.getInstance().getLoginMode());
		// Set after the login has started. This lets the timeout task grant one extra wait if no
		// auth has arrived by the first check.
		splashPending = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			// Drops a pending timeout so it cannot launch a screen after this activity is
			// destroyed.
			handler.removeCallbacks(timeoutTask);
		}
	}

}
