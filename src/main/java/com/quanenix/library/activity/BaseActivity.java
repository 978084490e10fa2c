/*
 * Base activity with helpers to open another activity with optional extras and to show or hide a
 * single progress dialog, which is created the first time it is needed.
 */
package com.quanenix.library.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

/**
 *  Activity 基类
 *  <P>onCreate 中依次执行：initLayout-initViews-initData</P>
 */
public abstract class BaseActivity extends Activity {

	/**
	 * Created on the first showLoading and reused after that; null until then.
	 */
	private ProgressDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout();
		initViews();
		initData();
	}

	/** 设置布局 */
	protected abstract void initLayout();

	/** 查找并设置控件 */
	protected abstract void initViews();

	/** 加载数据 */
	protected abstract void initData();

	public void launch(Class<?> cls) {
		launch(cls, null);
	}

	/**
	 * 打开 Activity
	 * @param extras 作为 Intent 的 extras，可为 null
	 */
	public void launch(Class<?> cls, Bundle extras) {
		Intent intent = new Intent(this, cls);
		if (extras != null) {
			intent.putExtras(extras);
		}
		startActivity(intent);
	}

	public void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(this);
		}
		loadingDialog.show();
	}

	public void hideLoading() {
		// Does nothing before any showLoading or when the dialog is already hidden.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
}
