/*
 * Offers login through one of two providers, or skipping login, and then leaves the screen.
 * Without an extra:welcome extra, leaving opens MainActivity. With that extra, it returns
 * RESULT_OK to the caller instead. An extra:welcome value of 2 means the login mode changed:
 * leaving first logs in again with loginWithMode(0), and a successful login then opens
 * MainActivity. Results that provider screens send back are forwarded to the presenter's auth
 * handler.
 */
package com.obrivio.favorite.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.obrivio.favorite.R;
import com.obrivio.favorite.base.BaseAnalyticActivity;
import com.obrivio.favorite.db.ConfigPrefs;
import com.obrivio.favorite.helper.LoginCallback;
import com.obrivio.favorite.helper.LoginPresenter;
import com.obrivio.favorite.model.Auth;
import com.quanenix.library.utils.ToastUtil;

public class WelcomeLoginActivity extends BaseAnalyticActivity implements View.OnClickListener, LoginCallback {

	/**
	 * Cleared when a caller starts this screen with extra:welcome, so leaving returns a result
	 * instead of opening MainActivity.
	 */
	private boolean startMainOnExit = true;

	private boolean needsAutoLogin = false;

	private LoginPresenter loginPresenter;

	@Override
	protected final void initLayout() {
		setContentView(R.layout.activity_login);
	}

	@Override
	protected final void initViews() {
		findViewById(R.id.btn_notlogin).setOnClickListener(this);
		findViewById(R.id.btn_sina).setOnClickListener(this);
		findViewById(R.id.btn_tencent).setOnClickListener(this);
	}

	@Override
	protected final void initData() {
		loginPresenter = new LoginPresenter(WelcomeLoginActivity.this);
		loginPresenter.setLoginCallback(this);
		Bundle bundle = getIntent().getExtras();
		if (null != bundle && bundle.containsKey("extra:welcome")) {
			startMainOnExit = false;
			int welcome = bundle.getInt("extra:welcome");
			if (welcome == 2) {
				needsAutoLogin = true;
				ToastUtil.show(this, R.string.msg_login_mode_changed);
			}
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_notlogin:
			proceedToNext();
			break;
		case R.id.btn_sina:
			loginPresenter.authorize(1);
			break;
		case R.id.btn_tencent:
			loginPresenter.authorize(2);
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Provider login flows report back through activity results, so the result is forwarded
		// whenever the presenter has an auth handler.
		if (null != loginPresenter && null != loginPresenter.getAuthHandler()) {
			loginPresenter.getAuthHandler().onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public final void onLoginSuccess(Auth auth) {
		// A null auth is ignored, and the screen stays open.
		if (null != auth) {
			ConfigPrefs.getInstance().setCurrentToken(auth.access_token);
			if (needsAutoLogin) {
				launch(MainActivity.class);
				finish();
			} else {
				// Without the changed-mode case, a successful login leaves the same way as the
				// skip button, through proceedToNext.
				onClick(findViewById(R.id.btn_notlogin));
			}
		}
	}

	private void proceedToNext() {
		if (needsAutoLogin) {
			// Marks the user as logged out before logging in again in mode 0. The screen then
			// stays open until onLoginSuccess opens MainActivity.
			ConfigPrefs.getInstance().setLoggedIn(false);
			loginPresenter.loginWithMode(0);
		} else {
			if (startMainOnExit) {
				launch(MainActivity.class);
			} else {
				setResult(RESULT_OK);
			}
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean doKey = false;
		switch (keyCode) {
		// Back runs the same exit as skipping and reports the key as handled. Any other key
		// returns false without reaching the superclass.
		case KeyEvent.KEYCODE_BACK:
			proceedToNext();
			doKey = true;
			break;
		default:
			break;
		}
		return doKey;
	}

	@Override
	public final void onLoginFailed() {
		ToastUtil.show(this, R.string.msg_login_failed);
	}

	@Override
	public final void onLoginCancelled() {
		ToastUtil.show(this, R.string.hint_api_error);
	}
}
