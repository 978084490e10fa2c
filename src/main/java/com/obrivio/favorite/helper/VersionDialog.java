/*
 * Shows an update prompt for a server Version only when AppUpdater says an update is needed.
 * Update now starts AppUpdater's download. Ignore stores the version code in the version_config
 * preferences.
 */
package com.obrivio.favorite.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.obrivio.favorite.R;
import com.obrivio.favorite.model.Version;
import com.obrivio.favorite.ui.AppUpdater;

/**
 * The update dialog: shown only when the server's version is newer and not ignored.
 */
public final class VersionDialog {

	private VersionDialog() {
	}

	public static void show(final Activity activity, final Version version) {
		// Built before the check, so the same updater answers needsUpdate and starts the download
		// from the positive button.
		final AppUpdater appUpdater = new AppUpdater(activity, version);
		if (!appUpdater.needsUpdate()) {
			return;
		}
		// An empty part of the title drops out: a null Name with "1.1" gives "1.1" after trim.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// e.g. "最爱 1.1"
		builder.setTitle(((TextUtils.isEmpty(version.Name) ? "" : version.Name) + " "
				+ (TextUtils.isEmpty(version.VersionName) ? "" : version.VersionName)).trim());
		builder.setMessage(version.Content);
		builder.setPositiveButton(activity.getString(R.string.update_now), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				appUpdater.startDownload();
			}
		});
		builder.setNegativeButton(activity.getString(R.string.update_ignore), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// IgnoredVersionReader reads it back: this version is not offered again.
				activity.getSharedPreferences("version_config", Context.MODE_PRIVATE).edit()
						.putInt("ignore_version_code", version.VersionCode).commit();
			}
		});
		builder.create().show();
	}
}
