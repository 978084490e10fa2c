/*
 * Opens the ZxingActivity scanner screen from its SweepExplainActivity whenever the attached view
 * is clicked.
 */
package com.obrivio.favorite.activity;

import android.view.View;

import com.obrivio.favorite.zxing.activity.ZxingActivity;

final class SweepClickListener implements View.OnClickListener {

	final SweepExplainActivity activity;

	SweepClickListener(SweepExplainActivity sweepExplainActivity) {
		activity = sweepExplainActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.launch(ZxingActivity.class);
	}
}
