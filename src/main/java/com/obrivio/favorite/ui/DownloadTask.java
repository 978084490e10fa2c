/*
 * Downloads the update APK for an AppUpdater on a background thread and reports its state in a
 * status-bar notification. downloadApk streams version.Url into apkPath and publishes percentages.
 * onProgressUpdate turns each changed percentage into a notification, and at 100 replaces it with
 * a completion notification that opens the installer when tapped. onPostExecute then starts the
 * install Activity if the download succeeded and the file exists; otherwise it cancels the
 * notification and shows a failure toast. Progress, the builder and the NotificationManager are
 * stored on the updater, so all callbacks share them.
 */
package com.obrivio.favorite.ui;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.obrivio.favorite.R;
import com.quanenix.library.utils.BackgroundTask;
import com.quanenix.library.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class DownloadTask extends BackgroundTask {
    /**
     * The progress, completion and failure paths all use this one id, so each notify replaces the
     * update notification and each cancel removes it.
     */
    private static final int NOTIFICATION_UPDATE_ID = 74714;

    final AppUpdater updater;

    DownloadTask(AppUpdater updater) {
        super();
        this.updater = updater;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return downloadApk();
    }

    @Override
    protected final void onPostExecute(Object o) {
        // The result comes from downloadApk, which starts from false and only ever sets true, so
        // unboxing here never meets null.
        Boolean success = (Boolean) o;
        super.onPostExecute(success);
        if (success) {
            File file = new File(this.updater.apkPath);
            if (file.exists()) {
                // createInstallIntent returns null only when the file is missing, and the exists
                // check has just ruled that out.
                this.updater.context.startActivity(updater.createInstallIntent());
            }
        } else {
            // Fetched lazily, because a download that failed before any progress was published
            // never created it.
            if (this.updater.notificationManager == null) {
                this.updater.notificationManager = (NotificationManager) this.updater.context.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            this.updater.notificationManager.cancel(NOTIFICATION_UPDATE_ID);
            if (this.updater.updateCallback != null) {
                updater.context.getString(R.string.app_update_download_failed);
            } else {
                Toast.makeText(this.updater.context, this.updater.context.getString(R.string.app_update_download_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected final void onProgressUpdate(Object... values) {
        // downloadApk publishes Integer[] arrays, which is what this cast expects.
        Integer[] progress = (Integer[]) values;
        super.onProgressUpdate(progress);
        // Only a changed percentage updates the notification, so a 500 KB file read in 1 KB chunks
        // causes at most about 101 updates instead of about 500.
        if (this.updater.progress != progress[0]) {
            this.updater.progress = progress[0];
            StringBuilder downloadTips = new StringBuilder();
            downloadTips.append(this.updater.context.getResources().getString(R.string.app_updating_down))
                        .append(this.updater.progress)
                        .append("%");
            String progressTips = downloadTips.toString();

            if (this.updater.notificationBuilder == null) {
                // The in-progress notification carries an empty Intent; only the completion
                // notification points at the installer.
                PendingIntent pendingIntent = PendingIntent.getActivity(this.updater.context, 0, new Intent(), 0);
                this.updater.notificationBuilder = new NotificationCompat.Builder(this.updater.context)
                                                  .setContentIntent(pendingIntent)
                                                  .setSmallIcon(R.drawable.logo)
                                                  .setWhen(System.currentTimeMillis())
                                                  .setAutoCancel(true)
                                                  .setContentTitle(this.updater.context.getString(R.string.notification_downloading))
                                                  .setContentText(progressTips);
            } else {
                this.updater.notificationBuilder.setContentText(progressTips);
            }

            // Below 100, the notification is re-posted with the new text and the method returns;
            // at 100, control falls through to the completion path.
            if (this.updater.progress != 100) {
                if (this.updater.notificationManager == null) {
                    this.updater.notificationManager = (NotificationManager) this.updater.context.getSystemService(Context.NOTIFICATION_SERVICE);
                }
                this.updater.notificationManager.notify(NOTIFICATION_UPDATE_ID, this.updater.notificationBuilder.build());
                return;
            }

            if (this.updater.notificationManager == null) {
                this.updater.notificationManager = (NotificationManager) this.updater.context.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // The progress notification is removed and a new one is posted under the same id, with
            // the install Intent as its tap action.
            this.updater.notificationManager.cancel(NOTIFICATION_UPDATE_ID);
            PendingIntent intent = PendingIntent.getActivity(this.updater.context, 0, updater.createInstallIntent(), 0);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this.updater.context)
                                                     .setContentIntent(intent)
                                                     .setSmallIcon(R.drawable.logo)
                                                     .setWhen(System.currentTimeMillis())
                                                     .setAutoCancel(true)
                                                     .setContentTitle(this.updater.context.getString(R.string.notification_downloading));
            builder.setContentText(this.updater.context.getString(R.string.notification_download_complete));
            if (this.updater.notificationManager == null) {
                this.updater.notificationManager = (NotificationManager) this.updater.context.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            this.updater.notificationManager.notify(NOTIFICATION_UPDATE_ID, builder.build());
        }
    }

    /** Downloads the update to apkPath; returns whether the end of the stream was reached. */
    private Boolean downloadApk() {
        Boolean downloadSuccess = false;
        InputStream in = null;
        FileOutputStream out = null;

        try {
            URL url = new URL(this.updater.version.Url);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.connect();
            // This is -1 when the server sends no length, in which case the computed percentages
            // are negative until the final 100 is published.
            int fileUrlLength = connection.getContentLength();
            in = connection.getInputStream();
            File file = new File(this.updater.downloadDirectory);
            if (!file.exists()) {
                // mkdir creates only the last directory level, so its parent must already exist.
                file.mkdir();
            }

            File apkFile = new File(this.updater.apkPath);
            out = new FileOutputStream(apkFile);
            byte[] buffer = new byte[1024];
            int count = 0;
            while (true) {
                int readSize = in.read(buffer);
                count += readSize;
                if (readSize == -1) {
                    publishProgress(new Integer[]{100});
                    downloadSuccess = true;
                    break;
                } else {
                    // Example: after 51200 bytes of a 102400-byte file, (51200 / 102400) * 100
                    // gives 50.
                    publishProgress(new Integer[]{(int) (((float) count / fileUrlLength) * 100.0f)});
                }

                out.write(buffer, 0, readSize);
                // Cancellation is checked after each chunk is written; breaking here leaves
                // downloadSuccess false, so onPostExecute reports failure and a partial file stays
                // at apkPath.
                if (this.updater.cancelled) {
                    break;
                }
            }
        } catch (MalformedURLException e) {
            LogUtil.error(getClass(), e.getMessage());
        } catch (IOException e) {
            LogUtil.error(getClass(), e.getMessage());
        } catch (Exception e) {
            LogUtil.error(getClass(), e.getMessage());
        } finally {
            // Both streams are closed whatever the outcome; close errors are swallowed so they
            // cannot change the returned result.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // ignored
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
        return downloadSuccess;
    }
}
