/*
 * Shows the sweep explanation layout and wires its btn_sweep button to a SweepClickListener that
 * opens the scanner; it loads no data.
 */
package com.obrivio.favorite.activity;

import com.obrivio.favorite.R;
import com.obrivio.favorite.base.BaseAnalyticActivity;

public class SweepExplainActivity extends BaseAnalyticActivity {

	@Override
	protected final void initLayout() {
		setContentView(R.layout.activity_sweep_explain);
	}

	@Override
	protected final void initViews() {
		findViewById(R.id.btn_sweep).setOnClickListener(new SweepClickListener(this));
	}

	@Override
	protected final void initData() {

	}
}
