/*
 * Reports the device heading from the orientation sensor to an OnChangeListener. register looks up
 * the sensor and subscribes at UI rate, and unregister unsubscribes. onSensorChanged filters the
 * first value of each event before passing it on. With no listener set, lastValue is still
 * updated, but nothing is delivered.
 */
package cn.com.gallelia.dpfs.common.markers2;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class SensorHelper implements SensorEventListener {

    private Context context;
    private SensorManager sensorManager;
    private Sensor sensor;
    /**
     * Holds the last reported value and starts at 0, so a first reading within 1 of 0 is not
     * reported.
     */
    private float lastValue;
    private OnChangeListener listener;

    public void setListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public SensorHelper(Context context) {
        this.context = context;
    }

    public void register() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // If the service or the orientation sensor is missing, no listener is registered and no
        // events arrive.
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }
        if (sensor != null) {
            // 注册监听器
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * Does nothing when register was never called (sensorManager is still null then).
     */
    public void unregister(){
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        switch (sensorType) {
            case Sensor.TYPE_ORIENTATION:
                // DATA_X is index 0, the azimuth for this sensor type.
                float value = event.values[SensorManager.DATA_X];

                // Changes of 1 degree or less are suppressed. lastValue moves only when a change is
                // reported, so a slow turn adds up until it passes 1 degree.
                if (Math.abs(value - lastValue) > 1) {
                    if (listener != null) {
                        listener.onChanged(value);
                    }
                    lastValue = value;
                }
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnChangeListener {
        void onChanged(float value);
    }
}
