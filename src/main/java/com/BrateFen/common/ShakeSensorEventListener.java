/*
 * Turns accelerometer readings into a request to show the floating ball, keeping only the previous
 * sample between events.
 */
package com.BrateFen.common;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.BrateFen.sdk.SdkController;

/**
 * Counts as a shake when accelerometer speed, sampled at most every 100 ms, exceeds
 * shakeThreshold; it then sends MSG_SHOW_FLOAT_BALL.
 */
public class ShakeSensorEventListener implements SensorEventListener {

	public int shakeThreshold = 3500;
	/**
	 * Starts at zero, so the first event passes the interval check with a huge interval, which
	 * keeps its speed near zero despite deltas measured from zero.
	 */
	long mLastUpdateTime;
	static final int UPDATE_INTERVAL = 100;
	float mLastX;
	float mLastY;
	float mLastZ;

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {

		switch (event.sensor.getType()) {
			case Sensor.TYPE_ACCELEROMETER:
				long currentUpdateTime = System.currentTimeMillis();
				long timeInterval = currentUpdateTime - mLastUpdateTime;
				if (timeInterval < UPDATE_INTERVAL)
					return;
				mLastUpdateTime = currentUpdateTime;
				// 获得x,y,z
				float x = event.values[0];
				float y = event.values[1];
				float z = event.values[2];
				// 获得x,y,z的变化值
				float deltaX = x - mLastX;
				float deltaY = y - mLastY;
				float deltaZ = z - mLastZ;
				// 将现在的坐标变成last
				mLastX = x;
				mLastY = y;
				mLastZ = z;
				// Speed is the distance between successive readings divided by elapsed
				// milliseconds, scaled by 10000; a delta of (3,4,0) over 100 ms gives 5/100*10000
				// = 500, below the default 3500.
				float speed = (float) (Math.sqrt(deltaX * deltaX + deltaY * deltaY
						+ deltaZ * deltaZ)
						/ timeInterval * 10000);
				// 达到速度阀值，发送消息
				if (speed > shakeThreshold) {
					SdkController.getInstance().sendMessage(SdkController.MSG_SHOW_FLOAT_BALL);
				}
				break;
		}
	}

}
