/*
 * Decides whether a newer app version should be fetched, and prepares what DownloadTask needs: the
 * download directory, the APK path and the install Intent. The fields are package-private so
 * DownloadTask can read version, the paths and cancelled, and can store the last progress and the
 * notification objects here between callbacks. needsUpdate compares the server VersionCode with
 * the installed one and with a stored ignored code. startDownload launches the background download
 * only when that check passes.
 */
package com.obrivio.favorite.ui;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;

import com.obrivio.favorite.model.Version;
import com.quanenix.library.utils.LogUtil;

import java.io.File;

public final class AppUpdater {
    boolean cancelled = false;
    Context context;
    int progress;
    String downloadDirectory;
    NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;
    Version version;
    String apkPath;
    UpdateCallback updateCallback;
    private int currentVersionCode = 0;

    public AppUpdater(Context context, Version version) {
        this.context = context;
        this.version = version;
        try {
            // If the package lookup fails, currentVersionCode stays 0, so any server version above
            // 0 counts as newer.
            currentVersionCode = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.error(this.getClass(), e.getMessage());
        }

        boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (isSDPresent) {
            File sdDir = Environment.getExternalStorageDirectory();
            downloadDirectory = sdDir.getAbsolutePath() + "/download/";
        } else {
            downloadDirectory = "/data/";
        }

        apkPath = downloadDirectory + "app.apk";
    }

    public final boolean needsUpdate() {
        boolean result = false;
        if (version != null && version.VersionCode > currentVersionCode) {
            int ignoredVersionCode = new IgnoredVersionReader(this, context).getIgnoredVersionCode();
            // Example: installed 5 and server 7; an ignored code of 7 blocks the update, while an
            // ignored code of 6 allows it.
            if (ignoredVersionCode < version.VersionCode) {
                result = true;
            }
        }

        return result;
    }

    public final void startDownload() {
        if (needsUpdate())
            new DownloadTask(this).execute(new String[0]);
    }

    final Intent createInstallIntent() {
        File apkFile = new File(apkPath);
        Intent intent;
        // Returns null when no APK exists at apkPath, so callers must check that the file exists
        // first.
        if (!apkFile.exists()) {
            intent = null;
        } else {
            intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
