/*
 * Marker interface with no methods; DownloadTask only checks whether AppUpdater's updateCallback
 * is set.
 */
package com.obrivio.favorite.ui;

public interface UpdateCallback {

}
