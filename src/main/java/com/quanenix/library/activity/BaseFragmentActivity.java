/*
 * FragmentActivity counterpart of BaseActivity: after super.onCreate it runs the three abstract
 * setup steps, with no launch or loading helpers.
 */
package com.quanenix.library.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 *  FragmentActivity 基类
 *  <P>onCreate 中依次执行：initLayout-initViews-initData</P>
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout();
		initViews();
		initData();
	}

	protected abstract void initLayout();

	protected abstract void initViews();

	protected abstract void initData();
}
