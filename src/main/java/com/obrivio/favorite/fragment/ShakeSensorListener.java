package com.obrivio.favorite.fragment;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.SystemClock;

import com.obrivio.favorite.R;

/**
 * 传感器监听程序
 */
final class ShakeSensorListener implements SensorEventListener {
	final ShakeFragment fragment;
	/** One shake gives many readings over the threshold: those within a second of the last counted one are the same shake. */
	private long lastShakeTime = -1000;

	ShakeSensorListener(ShakeFragment shakeFragment) {
		fragment = shakeFragment;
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
			fragment.vibrator.vibrate(200);
			// Clicks the recommendation button, so a shake follows the same path as a tap.
			fragment.findViewById(R.id.btn_hot).performClick();
		}
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
		// 当传感器精度改变时执行该方法

	}
}
