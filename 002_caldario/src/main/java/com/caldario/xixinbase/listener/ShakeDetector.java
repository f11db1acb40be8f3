/*
 * Detects shakes from the accelerometer and calls an OnShakeListener. The constructor registers
 * immediately. onSensorChanged samples at most once per 70 ms and fires when the scaled rate of
 * change since the previous sample reaches 3000. unregister or stop detaches it, and register or
 * start attaches it again.
 */
package com.caldario.xixinbase.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener
{
    /**
     * The previous reading and its time carry over between calls. They start at 0, so the first
     * interval is huge and the first speed is near zero.
     */
    private float lastX = 0, lastY = 0, lastZ = 0;
    private long lastUpdateTime = 0;
    private SensorManager sensorManager;
    private Sensor sensor;
    private OnShakeListener listener;
    private Context context;

    public ShakeDetector(Context context)
    {
        this.context = context;
        register();
    }

    /**
     * 开始注册监听
     */
    public void register()
    {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Without a sensor service or an accelerometer, nothing is registered and no shake is
        // reported.
        if (sensorManager != null)
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null)
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    /**
     * 注销传感器
     */
    public void unregister()
    {
        if (sensorManager != null)
            sensorManager.unregisterListener(this);
    }

    /**
     * 设置震动监听
     */
    public void setOnShakeListener(OnShakeListener listener)
    {
        this.listener = listener;
    }

    /**
     * 传感器 监听
     */
    public void onSensorChanged(SensorEvent event)
    {
        // 现在检测时间
        long currentUpdateTime = System.currentTimeMillis();
        // 两次检测的时间间隔
        long timeInterval = currentUpdateTime - lastUpdateTime;
        // 判断是否达到了检测时间间隔
        if (timeInterval < 70)
            return;
        // 现在的时间变成last时间
        lastUpdateTime = currentUpdateTime;
        // 获得x,y,z坐标
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        // 获得x,y,z的变化值
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;
        // 将现在的坐标变成last坐标
        lastX = x;
        lastY = y;
        lastZ = z;

        // Speed is the length of the change vector divided by the elapsed ms, times 10000. For
        // example, a change of 21 over 70 ms gives 21/70*10000 = 3000, just enough, while over 100
        // ms a change of 30 is needed.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval
                * 10000;
        // 达到速度阀值，发出提示
        if (speed >= 3000)
        {
            if (listener != null)
            {
                listener.onShake();
            }
        }
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy)
    {

    }


    /** Listens again (same as register). */
    public void start()
    {
        register();
    }

    /** Stops listening (same as unregister). */
    public void stop()
    {
        if (sensorManager != null)
            sensorManager.unregisterListener(this);
    }
}
