/*
 * Detects a shake from accelerometer readings. The constructor registers this object with the
 * default accelerometer at game rate, and does nothing when there is no sensor service or
 * accelerometer. Each accepted reading is compared with the previous accepted one. Readings that
 * arrive within 70 ms of it are dropped. Otherwise the size of the x/y/z change, divided by the
 * elapsed milliseconds and scaled by 10000, is checked against the threshold, which fires
 * OnShakeListener.onShake.
 */
package com.sdk.game.buoy;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇一摇监听：构造时注册加速度传感器，没有传感器时不做任何事。
 */
public class ShakeListener implements SensorEventListener {
    // 两次读数的速度阈值与最短检测间隔（毫秒）
    private static final int SPEED_THRESHOLD = 3000;
    private static final int UPDATE_INTERVAL_TIME = 70;

    private OnShakeListener onShakeListener;
    private float lastX, lastY, lastZ;
    private long lastUpdateTime;

    public ShakeListener(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) return;
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void setOnShakeListener(OnShakeListener listener) {
        onShakeListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = System.currentTimeMillis();
        long interval = now - lastUpdateTime;
        // A dropped reading updates neither the time nor lastX/Y/Z, so the next accepted reading
        // is measured against the last accepted one.
        if (interval < UPDATE_INTERVAL_TIME) return;
        // The first reading follows lastUpdateTime 0, so its interval is huge and its speed near
        // 0; it only seeds lastX/Y/Z.
        lastUpdateTime = now;
        float x = event.values[0], y = event.values[1], z = event.values[2];
        float dx = x - lastX, dy = y - lastY, dz = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;
        // At the minimum 70 ms interval, the combined change must reach 21 to fire (21 / 70 *
        // 10000 = 3000). A change of (3, 4, 0) over 100 ms gives 5 / 100 * 10000 = 500, which
        // stays silent.
        double speed = Math.sqrt(dx * dx + dy * dy + dz * dz) / interval * 10000;
        // With no listener set, a shake is measured but ignored.
        if (speed >= SPEED_THRESHOLD && onShakeListener != null) {
            onShakeListener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnShakeListener {
        void onShake();
    }
}
