/*
 * Hands the int extra "intent" of each received broadcast to its fragment's onTaskMessage; a
 * broadcast without that extra passes 0.
 */
package com.quanenix.library.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 *  把广播的 intent 参数交给所属 Fragment
 */
final class TaskMessageReceiver extends BroadcastReceiver {

	final BaseFragment fragment;

	TaskMessageReceiver(BaseFragment baseFragment) {
		fragment = baseFragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		fragment.onTaskMessage(intent.getIntExtra("intent", 0));
	}
}
