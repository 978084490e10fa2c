/*
 * Base fragment whose broadcast receiver lives from onCreate to onDestroy, while its view is
 * rebuilt on each onCreateView. findViewById searches the view from createView, so it works only
 * once createView has returned; initViews and loadData run after that point and can use it.
 */
package com.quanenix.library.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 *  Fragment 基类
 *  <P>onCreateView 中依次执行：createView-initViews-loadData</P>
 *  <P>存活期间接收 "包名.broadcast" 广播，把 int 参数 intent 交给 onTaskMessage</P>
 */
public abstract class BaseFragment extends Fragment {

	private View contentView;
	private TaskMessageReceiver receiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		receiver = new TaskMessageReceiver(this);
		// Uses getActivity, so the fragment must already be attached when onCreate runs.
		getActivity().registerReceiver(receiver, new IntentFilter(getActivity().getPackageName() + ".broadcast"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = createView(inflater, container);
		initViews();
		loadData();
		return contentView;
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in onCreate; without it the receiver would stay registered
		// with the activity after the fragment is gone.
		getActivity().unregisterReceiver(receiver);
		super.onDestroy();
	}

	protected abstract View createView(LayoutInflater inflater, ViewGroup container);

	protected abstract void initViews();

	protected abstract void loadData();

	/**
	 * 收到广播时调用
	 * @param taskMessage 广播的 intent 参数
	 */
	protected void onTaskMessage(int taskMessage) {
	}

	/**
	 * 在 createView 返回的视图中查找
	 */
	public View findViewById(int id) {
		// contentView is null before onCreateView, so a call made earlier throws.
		return contentView.findViewById(id);
	}

	public void startActivity(Class<?> cls) {
		startActivity(cls, null);
	}

	public void startActivity(Class<?> cls, Bundle extras) {
		Intent intent = new Intent(getActivity(), cls);
		if (extras != null) {
			intent.putExtras(extras);
		}
		startActivity(intent);
	}
}
