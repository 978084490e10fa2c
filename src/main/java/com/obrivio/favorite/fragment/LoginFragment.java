/*
 * Login screen with one button per third-party provider: a click asks LoginPresenter to authorize
 * with that provider's mode, and the presenter reports the outcome through the LoginCallback
 * methods. A successful login stores the access token and asks MainActivity to switch fragments.
 */
package com.obrivio.favorite.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrivio.favorite.R;
import com.obrivio.favorite.activity.MainActivity;
import com.obrivio.favorite.base.BaseAnalyticFragment;
import com.obrivio.favorite.db.ConfigPrefs;
import com.obrivio.favorite.model.Auth;
import com.obrivio.favorite.helper.LoginCallback;
import com.obrivio.favorite.helper.LoginPresenter;
import com.quanenix.library.utils.ToastUtil;

public class LoginFragment extends BaseAnalyticFragment implements View.OnClickListener, LoginCallback {

	private LoginPresenter loginPresenter;

	@Override
	protected final View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_login, container, false);
	}

	@Override
	protected final void initViews() {
		findViewById(R.id.btn_weixin).setOnClickListener(this);
		findViewById(R.id.btn_weibo).setOnClickListener(this);
		findViewById(R.id.btn_qq).setOnClickListener(this);
	}

	@Override
	protected final void loadData() {
		// The presenter is created here and not in initViews, so onActivityResult checks it for
		// null before using it.
		loginPresenter = new LoginPresenter(getActivity());
		loginPresenter.setLoginCallback(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_qq: {
			// Mode 2 is for QQ and mode 1 is for Weibo, the same values that SettingFragment uses
			// for its login buttons.
			loginPresenter.authorize(2);
		}
			break;
		case R.id.btn_weibo: {
			loginPresenter.authorize(1);
		}
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (loginPresenter != null && loginPresenter.getAuthHandler() != null) {
			loginPresenter.getAuthHandler().onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public final void onLoginSuccess(Auth auth) {
		if (isAdded()) {
			// A null auth is ignored: no toast, no stored token, no fragment switch.
			if (auth != null) {
				ToastUtil.show(getActivity(), R.string.login_success);
				// The token is saved before the switch, so the fragment shown next finds it
				// already stored.
				ConfigPrefs.getInstance().setCurrentToken(auth.access_token);
				((MainActivity) getActivity()).switchFragment(2);
			}
		}
	}

	@Override
	public final void onLoginFailed() {
		if (isAdded()) {
			ToastUtil.show(getActivity(), R.string.error_third_party);
		}
	}

	@Override
	public final void onLoginCancelled() {
		if (isAdded()) {
			ToastUtil.show(getActivity(), R.string.cancelled);
		}
	}
}
