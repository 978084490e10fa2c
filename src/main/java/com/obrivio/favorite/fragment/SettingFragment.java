/*
 * Settings screen whose layout depends on whether the user is logged in: refreshUi shows either
 * the login buttons or the account button with the anonymity layout, plus the stored name and
 * avatar. The login buttons and the account button go through LoginPresenter.authorize with modes
 * 1, 2 and 0. The presenter reports back through onLoginSuccess, which branches on the stored
 * login mode and then calls refreshUi. Logout first asks for confirmation in a dialog whose
 * positive button is handled by LogoutListener. Share buttons hand off to ShareHelper.
 */
package com.obrivio.favorite.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obrivio.favorite.R;
import com.obrivio.favorite.activity.AboutActivity;
import com.obrivio.favorite.activity.MainActivity;
import com.obrivio.favorite.base.BaseAnalyticFragment;
import com.obrivio.favorite.db.ConfigPrefs;
import com.obrivio.favorite.model.Auth;
import com.obrivio.favorite.helper.LoginCallback;
import com.obrivio.favorite.helper.LoginPresenter;
import com.obrivio.favorite.helper.ShareHelper;
import com.obrivio.favorite.widget.CircularImage;
import com.obrivio.favorite.widget.SlideExtendView;
import com.quanenix.library.utils.ToastUtil;
import com.quanenix.library.utils.image.loader.ImageLoader;

public class SettingFragment extends BaseAnalyticFragment implements View.OnClickListener, LoginCallback {

	private Button accountButton;
	private CircularImage avatarImage;
	private TextView nameText;
	LoginPresenter loginPresenter;
	TextView cacheText;

	@Override
	protected final View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_setting, container, false);
	}

	@Override
	protected final void initViews() {
		((SlideExtendView) findViewById(R.id.sliding_pane)).setOnStateChangeListener(new SlideListener(this));
		cacheText = (TextView) findViewById(R.id.tv_cache);

		findViewById(R.id.btn_logout).setOnClickListener(this);
		findViewById(R.id.btn_update).setOnClickListener(this);
		findViewById(R.id.btn_about).setOnClickListener(this);
		findViewById(R.id.btn_account).setOnClickListener(this);
		findViewById(R.id.btn_login_weibo).setOnClickListener(this);
		findViewById(R.id.btn_login_qq).setOnClickListener(this);
		findViewById(R.id.btn_share_weixin).setOnClickListener(this);
		findViewById(R.id.btn_share_qq).setOnClickListener(this);
		findViewById(R.id.btn_share_qzone).setOnClickListener(this);
		findViewById(R.id.btn_share_sina).setOnClickListener(this);
		nameText = (TextView) findViewById(R.id.tv_name);
		accountButton = (Button) findViewById(R.id.btn_account);
		accountButton.setOnClickListener(this);

		avatarImage = (CircularImage) findViewById(R.id.image_avatar);
	}

	@Override
	protected final void loadData() {
		loginPresenter = new LoginPresenter(getActivity());
		loginPresenter.setLoginCallback(this);
		refreshUi();
	}

	/**
	 * Reads login state from ConfigPrefs on each call, so it can be called again after any login
	 * or logout. The login layout is shown when logged out, and the account button and anonymity
	 * layout are shown when logged in, so exactly one of the two groups is visible.
	 */
	public final void refreshUi() {
		findViewById(R.id.layout_login).setVisibility(ConfigPrefs.getInstance().isLoggedIn() ? View.GONE : View.VISIBLE);
		accountButton.setVisibility(ConfigPrefs.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
		findViewById(R.id.layout_anonymity).setVisibility(ConfigPrefs.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
		// A null or empty stored name is shown as an empty string. Any other name is trimmed, so "
		// Ann " becomes "Ann".
		nameText.setText(TextUtils.isEmpty(ConfigPrefs.getInstance().getLoginName()) ? "" : ConfigPrefs.getInstance()
				.getLoginName().trim());

		ImageLoader.getInstance().displayImage(ConfigPrefs.getInstance().getUserAvatar(), avatarImage);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_share_weixin: {
			ShareHelper.shareToWeixin(getActivity());
		}
			break;
		case R.id.btn_share_qq: {
			ShareHelper.shareToQQ(getActivity());
		}
			break;
		case R.id.btn_share_qzone: {
			ShareHelper.shareToQzone(getActivity());
		}
			break;
		case R.id.btn_share_sina: {
			ShareHelper.shareToSina(getActivity());
		}
			break;
		case R.id.btn_login_weibo: {
			loginPresenter.authorize(1);
		}
			break;
		case R.id.btn_login_qq: {
			loginPresenter.authorize(2);
		}
			break;
		case R.id.btn_logout: {
			Context context = getActivity();
			LogoutListener listener = new LogoutListener(this);
			String message = context.getString(R.string.setting_hint_logout);
			AlertDialog.Builder miniBuilder = new AlertDialog.Builder(context);
			miniBuilder.setMessage(message);
			miniBuilder.setPositiveButton(context.getString(com.quanenix.library.R.string.yes), listener);
			// A null listener on the cancel button means that button only closes the dialog.
			miniBuilder.setNegativeButton(context.getString(com.quanenix.library.R.string.cancel), null);
			miniBuilder.create().show();
		}
			break;
		case R.id.btn_update: {
			// The check keeps the cast of getActivity from running after the fragment has been
			// detached.
			if (isAdded()) {
				((MainActivity) getActivity()).checkVersion(true);
			}

		}
			break;
		case R.id.btn_about: {
			startActivity(AboutActivity.class);
		}
			break;
		case R.id.btn_account: {
			// Mode 0 goes through the same authorize flow as the login buttons. onLoginSuccess
			// then takes the sign-out branch.
			loginPresenter.authorize(0);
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

	// login mode 0 means the account is being signed out
	@Override
	public final void onLoginSuccess(Auth auth) {
		if (isAdded()) {
			if (auth != null) {
				// The token is stored before the mode is checked, so it is written in every mode,
				// including the sign-out branch.
				ConfigPrefs.getInstance().setCurrentToken(auth.access_token);
				switch (ConfigPrefs.getInstance().getLoginMode()) {
				case 1:
				case 2: {
					ToastUtil.show(getActivity(), R.string.login_success);
					refreshUi();
				}
					break;
				case 0: {
					ToastUtil.show(getActivity(), R.string.logout_success);

					// The stored user is cleared before refreshUi runs, so the screen falls back
					// to the logged-out layout with an empty name.
					ConfigPrefs.getInstance().clearUser();
					loginPresenter.logout();
					// Resets the stored mode, so a later success callback is not treated as a
					// login. A mode other than 0, 1 or 2 only stores the token and leaves the
					// screen unchanged.
					ConfigPrefs.getInstance().setLoginMode(0);
					refreshUi();
				}

					break;
				}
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
