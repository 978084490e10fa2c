package com.obrivio.favorite.zxing.activity;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.obrivio.favorite.R;
import com.obrivio.favorite.activity.TaoDetailActivity;
import com.obrivio.favorite.activity.WebViewActivity;
import com.obrivio.favorite.base.BaseAnalyticActivity;
import com.quanenix.library.utils.LogUtil;

import java.util.Locale;

/**
 * QR / bar-code scanner: the back camera's preview frames are decoded one by one, and the first
 * result closes the scanner and opens a link in WebViewActivity or any other text as a product
 * search in TaoDetailActivity.
 */
public class ZxingActivity extends BaseAnalyticActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	private Camera camera;
	private Camera.Size previewSize;
	private MultiFormatReader reader;
	/**
	 * Set on the first result, so later frames are not decoded.
	 */
	private boolean decoded = false;

	@Override
	protected final void initLayout() {
		setContentView(R.layout.activity_zxing);
	}

	@Override
	protected final void initViews() {
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		surfaceView.getHolder().addCallback(this);
	}

	@Override
	protected final void initData() {
		reader = new MultiFormatReader();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// The back camera
			camera = Camera.open();
			camera.setPreviewDisplay(holder);
			previewSize = camera.getParameters().getPreviewSize();
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (Exception e) {
			LogUtil.error(getClass(), e.getMessage());
			releaseCamera();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		releaseCamera();
	}

	private void releaseCamera() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (decoded || data == null || previewSize == null) {
			return;
		}
		// The preview frames are NV21: the first width * height bytes are the luminance.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, previewSize.width, previewSize.height,
				0, 0, previewSize.width, previewSize.height, false);
		try {
			Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
			decoded = true;
			openResult(result.getText());
		} catch (ReaderException e) {
			// no code in this frame
		} finally {
			reader.reset();
		}
	}

	private void openResult(String text) {
		releaseCamera();
		Bundle extras = new Bundle();
		String lower = text.toLowerCase(Locale.US);
		if (lower.startsWith("http://") || lower.startsWith("https://")) {
			extras.putString("extra:url", text);
			launch(WebViewActivity.class, extras);
		} else {
			extras.putString("extra:type", "product");
			extras.putString("extra:searc_key", text);
			launch(TaoDetailActivity.class, extras);
		}
		finish();
	}
}
