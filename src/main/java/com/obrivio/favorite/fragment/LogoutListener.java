package com.obrivio.favorite.fragment;

import android.content.DialogInterface;

/**
 * The logout dialog's positive button: a mode 0 login, whose success runs the sign-out branch of
 * SettingFragment.onLoginSuccess.
 */
final class LogoutListener implements DialogInterface.OnClickListener {
	final SettingFragment fragment;

	LogoutListener(SettingFragment settingFragment) {
		fragment = settingFragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		fragment.loginPresenter.authorize(0);
	}
}
