/*
 * Shows the about screen: a version label filled from the package manager, two icons that open
 * URLs taken from string resources, and a QR panel that can be toggled and saved to the device
 * image store. initLayout, initViews and initData are overrides of the base activity. initData
 * reads versionText, so it relies on initViews having run first. The qrLayout field is shared:
 * taps on it and on wechat_moment_icon toggle the same lazily built ToggleAnimator, while save_qr
 * hides the panel.
 */
package com.obrivio.favorite.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrivio.favorite.R;
import com.obrivio.favorite.base.BaseAnalyticActivity;
import com.obrivio.favorite.ui.ToggleAnimator;
import com.quanenix.library.utils.ToastUtil;

public class AboutActivity extends BaseAnalyticActivity implements
        View.OnClickListener {

    private TextView versionText;
    private LinearLayout qrLayout;
    private ToggleAnimator sharePopup;

    @Override
    protected final void initLayout() {
        setContentView(R.layout.about);
    }

    @Override
    protected final void initViews() {
        versionText = (TextView) findViewById(R.id.version_label);

        findViewById(R.id.qq_icon).setOnClickListener(this);
        findViewById(R.id.wechat_icon).setOnClickListener(this);
        findViewById(R.id.wechat_moment_icon).setOnClickListener(this);
        qrLayout = (LinearLayout) findViewById(R.id.qr_layout);
        qrLayout.setOnClickListener(this);
        findViewById(R.id.save_qr).setOnClickListener(this);
    }

    @Override
    protected final void initData() {
        versionText.setText(getString(R.string.version_tag, getVersionName()));
    }

    /**
     * 获取当前版本名
     */
    private String getVersionName() {
        // Fallback kept when getPackageInfo throws, because the empty catch swallows every
        // exception and leaves this value in place.
        String versions = "1.0";
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            versions = pi.versionName;
        } catch (Exception e) {
        }

        return versions;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qq_icon:
                openUrl(getString(R.string.weibo_url));
                break;
            case R.id.wechat_icon:
                openUrl(getString(R.string.website_url));
                break;
            case R.id.wechat_moment_icon:
                showSharePopup();
                break;
            case R.id.save_qr:
                // The QR panel is hidden before saving, so a save always leaves the panel closed,
                // even if it was open.
                qrLayout.setVisibility(View.INVISIBLE);
                // The stored bitmap comes from the ic_top_moment drawable, not from what the panel
                // draws, and is inserted with the title weixin_scan.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_top_moment);
                String saved = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "weixin_scan",
                        "weixin scan");
                // Asks the media scanner to scan the public DCIM directory after the MediaStore
                // insert. The nulls mean no MIME types and no completion callback, so the toast
                // below does not wait for the scan. It shows only when the insert gave a URL.
                MediaScannerConnection.scanFile(
                        this,
                        new String[] {
                                Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_DCIM).getPath()
                        }, null, null);
                if (saved != null)
                    ToastUtil.show(this, R.string.save_success);
                break;
            case R.id.qr_layout:
                showSharePopup();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the animator on first use and then reuses it, so repeated calls alternate the panel's
     * state through one ToggleAnimator.
     */
    private void showSharePopup() {
        if (null == sharePopup) {
            sharePopup = new ToggleAnimator(this, qrLayout);
        }
        sharePopup.toggle();
    }

    /**
     * Sends a plain VIEW intent with the parsed URL as its data and leaves the choice of handling
     * app to the system.
     */
    private void openUrl(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

}
