/*
 * Wraps a CameraPreview with tap-to-focus. A tap asks the camera held by the CameraManager
 * singleton to autofocus and places an animated square indicator at the tap. A sensor listener,
 * active between startSensor and stopSensor, cancels a running focus when any axis reading jumps
 * by more than moveThreshold between events. The package-visible focusing flag is cleared here
 * only. playFocusSound plays the success or failure prompt for a focus result.
 */
package com.caldario.zuoyelib.widget;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.caldario.libs.audio.player.AudioPromptPlayer;
import com.caldario.zuoyelib.R;

public class ToucheFocusCameraPreview extends FrameLayout implements
        SensorEventListener {

    private CameraPreview cameraPreview;
    /**
     * The indicator is a square focusSize pixels wide; focusSize / focusSizeDivisor, which is 85,
     * is the half width used to center it on the touch point.
     */
    private final int focusSize = 170;
    private final int focusSizeDivisor = 2;
    private final int focusDelay = 200;
    private final int moveThreshold = 10;

    private SensorManager sensorManager;
    private Sensor accelerometer;
    private float lastX;
    private float lastY;
    private float lastZ;
    private final int modeNone = 0;
    private final int modeOne = 1;
    private final int modeTwo = 2;

    boolean focusing;
    ImageView focusView;
    private Animation focusAnim;

    public ToucheFocusCameraPreview(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ToucheFocusCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ToucheFocusCameraPreview(Context context) {
        super(context);
        init(context);
    }

    public CameraPreview getCameraPreview() {
        return cameraPreview;
    }

    /**
     * Layout params are set on the indicator here, which is why the touch handler can cast them
     * back to RelativeLayout.LayoutParams.
     */
    private void init(Context context) {
        LayoutInflater.from(getContext()).inflate(
                R.layout.touch_focus_camera, this);
        cameraPreview = (CameraPreview) findViewById(R.id.camera);
        focusView = (ImageView) findViewById(R.id.focus);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(focusSize, focusSize);
        focusView.setLayoutParams(lp);
        focusAnim = AnimationUtils.loadAnimation(getContext(), R.anim.focus_anim);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    @Override
    public void setVisibility(int visibility) {
        // Forwarded so the preview is hidden or shown together with the frame.
        super.setVisibility(visibility);
        cameraPreview.setVisibility(visibility);
    }

    public void setCreatedListener(PreviewCallback listener) {
        cameraPreview.setCreatedListener(listener);
    }

    /**
     * Must be paired with stopSensor; otherwise the sensor manager keeps delivering events to this
     * view.
     */
    public void startSensor() {
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void stopSensor() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The last readings start at 0, so the first event is compared against zero and may cancel
        // a focus in progress.
        float valueX = event.values[SensorManager.DATA_X];
        float valueY = event.values[SensorManager.DATA_Y];
        float valueZ = event.values[SensorManager.DATA_Z];

        float diffX = Math.abs(lastX - valueX);
        float diffY = Math.abs(lastY - valueY);
        float diffZ = Math.abs(lastZ - valueZ);

        if (diffX > moveThreshold || diffY > moveThreshold || diffZ > moveThreshold) {
            // focusing is cleared before cancelling, so further movement does nothing until it is
            // set again.
            if (focusing) {
                focusing = false;
                if (CameraManager.getInstance() != null
                        && CameraManager.getInstance().getCamera() != null) {
                    CameraManager.getInstance().getCamera().cancelAutoFocus();
                }
            }
        }

        lastX = valueX;
        lastY = valueY;
        lastZ = valueZ;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Camera camera = CameraManager.getInstance().getCamera();
            if (camera == null) {
                return false;
            }
            try {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Clamps the tap so the indicator stays inside the view. With focusSize 170 and a
                // 1080px-wide view, a tap at x = 40 becomes 85 and gives leftMargin 0. A tap at x
                // = 1070 becomes 995 and gives leftMargin 910, so the square ends at 1080.
                x = x <= focusSize / 2 ? focusSize / 2 : x;
                y = y <= focusSize / 2 ? focusSize / 2 : y;

                int left = x > getMeasuredWidth() - focusSize / 2 ? getMeasuredWidth()
                        - focusSize / 2 : x;
                int top = y > getMeasuredHeight() - focusSize / 2 ? getMeasuredHeight()
                        - focusSize / 2 : y;

                // Focus starts before the indicator moves; any exception from this call or from
                // the layout update is printed, and the touch is still consumed.
                camera.autoFocus(new CameraAutoFocusCallback(this));

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) focusView
                        .getLayoutParams();
                layoutParams.height = focusSize;
                layoutParams.width = focusSize;
                layoutParams.leftMargin = left - focusSize / focusSizeDivisor;
                layoutParams.topMargin = top - focusSize / focusSizeDivisor;
                focusView.setLayoutParams(layoutParams);
                focusView.setBackgroundResource(R.drawable.duijiao1);

                focusView.setVisibility(View.VISIBLE);
                focusView.clearAnimation();
                focusView.startAnimation(focusAnim);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only ACTION_DOWN is consumed; returning false for a missing camera or for other
            // actions leaves those events unhandled here.
            return true;
        }
        return false;
    }

    final void playFocusSound(boolean success) {
        if (success) {
            AudioPromptPlayer.getInstance()
                    .play(R.raw.focus_success, getContext(), null);
        } else {
            AudioPromptPlayer.getInstance()
                    .play(R.raw.focus_failure, getContext(), null);

        }
    }
}
