/*
 * Counts down three seconds in one-second ticks; the ticks do nothing, and on finishing it passes
 * its MainActivity to MainActivity.onCountdownFinished.
 */
package com.obrivio.favorite.activity;

import android.os.CountDownTimer;

/**
 * Three-second countdown that notifies {@link MainActivity} when it ends.
 */
final class MainCountdownTimer extends CountDownTimer {
	final MainActivity activity;

	MainCountdownTimer(MainActivity mainActivity) {
		super(3000, 1000);
		activity = mainActivity;
	}

	@Override
	public final void onFinish() {
		MainActivity.onCountdownFinished(activity);
	}

	@Override
	public final void onTick(long millisUntilFinished) {
	}
}
