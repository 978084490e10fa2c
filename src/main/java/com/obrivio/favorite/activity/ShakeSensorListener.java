package com.obrivio.favorite.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.SystemClock;

import com.obrivio.favorite.R;

/**
 * 传感器监听程序
 */
final class ShakeSensorListener implements SensorEventListener {
	final ShakeRecommendActivity activity;
	/** One shake gives many readings over the threshold: those within a second of the last counted one are the same shake. */
	private long lastShakeTime = -1000;

	ShakeSensorListener(ShakeRecommendActivity shakeRecommendActivity) {
		activity = shakeRecommendActivity;
	}

	@Override
	public final void onSensorChanged(SensorEvent e) {
		// 传感器信息改变时执行该方法
		float[] values = e.values;
		float x = values[0]; // x轴方向的重力加速度，向右为正
		float y = values[1]; // y轴方向的重力加速度，向前为正
		float z = values[2]; // z轴方向的重力加速度，向上为正
		// Acceleration above this on any axis counts as a shake
		int shakeThreshold = 14;
		if (Math.abs(x) > shakeThreshold || Math.abs(y) > shakeThreshold || Math.abs(z) > shakeThreshold) {
			long now = SystemClock.elapsedRealtime();
			if (now - lastShakeTime < 1000)
				return;
			lastShakeTime = now;
			activity.vibrator.vibrate(200);
			// Clicks the footer refresh button, so a shake follows the same path as a tap.
			activity.findViewById(R.id.refresh).performClick();
		}
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
		// 当传感器精度改变时执行该方法

	}
}
