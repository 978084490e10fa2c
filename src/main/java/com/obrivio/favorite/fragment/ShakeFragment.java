/*
 * Listens to the accelerometer through a ShakeSensorListener that holds this fragment, and offers
 * buttons that open the shake history and recommendation screens. The listener is registered when
 * data loads and whenever the fragment is shown again. It is unregistered on pause, on stop and
 * whenever the fragment is hidden, so sensor events stop while the screen is not in use.
 */
package com.obrivio.favorite.fragment;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrivio.favorite.R;
import com.obrivio.favorite.activity.ShakeHistoryActivity;
import com.obrivio.favorite.activity.ShakeRecommendActivity;
import com.obrivio.favorite.base.BaseAnalyticFragment;

public class ShakeFragment extends BaseAnalyticFragment implements View.OnClickListener {

	Vibrator vibrator;

	private SensorManager sensorManager;

	/**
	 * Created together with the fragment, so registering and unregistering always use the same
	 * listener object.
	 */
	private SensorEventListener shakeListener = new ShakeSensorListener(this);

	@Override
	protected final View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_shake, container, false);
	}

	@Override
	protected final void initViews() {
		findViewById(R.id.btn_history).setOnClickListener(this);
		findViewById(R.id.btn_hot).setOnClickListener(this);
	}

	@Override
	protected final void loadData() {
		sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
		vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
		// The services must be looked up before registerSensor, which does nothing while
		// sensorManager is null.
		registerSensor();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_hot: {
			startActivity(ShakeRecommendActivity.class);
		}
			break;
		case R.id.btn_history: {
			startActivity(ShakeHistoryActivity.class);
		}
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Uses the default accelerometer at the normal delay rate. It is a no-op until loadData has
	 * set sensorManager.
	 */
	public final void registerSensor() {
		if (sensorManager != null) {
			sensorManager.registerListener(shakeListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		sensorManager.unregisterListener(shakeListener);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		sensorManager.unregisterListener(shakeListener);
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(hidden){
			sensorManager.unregisterListener(shakeListener);
		}else{
			registerSensor();
		}
	}

}
