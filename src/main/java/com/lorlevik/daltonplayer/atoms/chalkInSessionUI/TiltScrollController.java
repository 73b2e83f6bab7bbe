package com.lorlevik.daltonplayer.atoms.chalkInSessionUI;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Head-tilt scrolling: turns the change of the head's orientation (from the device's rotation
 * vector sensor) between two readings into a scroll distance in pixels, handed to the listener.
 * Turning the head right scrolls right (dx > 0); nodding changes dy.
 */
final class TiltScrollController implements SensorEventListener {

    interface ScrollListener {
        void onScroll(int dx, int dy);
    }

    /** Scroll distance for one radian of head movement. */
    private static final float DP_PER_RADIAN = 1500f;

    private final SensorManager sensorManager;
    private final Sensor rotationSensor;
    private final ScrollListener listener;
    private final float pixelsPerRadian;

    private final float[] rotationMatrix = new float[9];
    private final float[] remappedMatrix = new float[9];
    private final float[] orientation = new float[3];

    private boolean hasLastReading;
    private float lastAzimuth;
    private float lastPitch;
    private float pendingDx;
    private float pendingDy;

    TiltScrollController(Context context, ScrollListener listener) {
        this.listener = listener;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR) : null;
        if (sensor == null && sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        }
        rotationSensor = sensor;
        pixelsPerRadian = DP_PER_RADIAN * context.getResources().getDisplayMetrics().density;
    }

    /** Starts listening; the first reading only sets the reference orientation. */
    void requestAllSensors() {
        hasLastReading = false;
        pendingDx = 0;
        pendingDy = 0;
        if (rotationSensor != null) {
            sensorManager.registerListener(this, rotationSensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    void releaseAllSensors() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        hasLastReading = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        // The display is worn upright in front of the eye, so the camera axis (device -Z) is the
        // view direction.
        SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Z, remappedMatrix);
        SensorManager.getOrientation(remappedMatrix, orientation);
        float azimuth = orientation[0];
        float pitch = orientation[1];

        if (hasLastReading) {
            pendingDx += wrapAngle(azimuth - lastAzimuth) * pixelsPerRadian;
            pendingDy += -(pitch - lastPitch) * pixelsPerRadian;
            int dx = (int) pendingDx;
            int dy = (int) pendingDy;
            if (dx != 0 || dy != 0) {
                // Keep the fractions for the next reading.
                pendingDx -= dx;
                pendingDy -= dy;
                listener.onScroll(dx, dy);
            }
        }
        lastAzimuth = azimuth;
        lastPitch = pitch;
        hasLastReading = true;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) { }

    /** Brings an angle difference into [-PI, PI], so crossing north does not jump a full turn. */
    private static float wrapAngle(float angle) {
        while (angle > Math.PI) angle -= (float) (2 * Math.PI);
        while (angle < -Math.PI) angle += (float) (2 * Math.PI);
        return angle;
    }
}
