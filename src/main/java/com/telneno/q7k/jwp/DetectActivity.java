/*
 * Collects the state, sex, age, height and weight, then runs a fixed-length camera measurement.
 * startMeasure checks the form and opens the camera. onPreviewFrame averages each frame's
 * brightness plane and feeds addSample, which counts peaks and collects per-beat rates. After
 * MEASURE_TIME, finishMeasure releases the camera and either saves a HeartRateEntity and opens
 * DetailActivity, or resets to the form when there are too few peaks. reset clears the sample
 * lists and peak fields, and onPause abandons a running measurement.
 */
package com.telneno.q7k.jwp;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.telneno.q7k.jwp.bean.HeartRateEntity;

import app.base.common.shared.util.RealmManager;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * 测量界面. The back camera with the torch on looks at a fingertip; the mean brightness of each
 * preview frame is one sample of the pulse wave. Each beat fills the fingertip with blood, which
 * darkens the frame: these dips over 20 s give the heart rate, which is
 * saved with the entered values before DetailActivity opens on it.
 */
public class DetectActivity extends BaseActivity implements Camera.PreviewCallback {
    /**
     * 20 s in milliseconds. It also sets the starting countdown: 20000 / 1000 = 20.
     */
    public static final long MEASURE_TIME = 20000;

    public RadioGroup rgState;
    public RadioGroup rgSex;
    public EditText etAge;
    public EditText etHeight;
    public EditText etWeight;
    public LinearLayout lnInput;
    public LinearLayout lnMeasure;
    public TextView tvBpm;
    public TextView tvProgress;

    /**
     * Non-null only while measuring; onPreviewFrame and onPause use this as the running flag.
     */
    public Camera camera;
    /**
     * Holds 1 regular, 2 sleep, 3 run or 4 sport, as HeartRateUtil expects. sex is 2 for rbFemale
     * and 1 otherwise.
     */
    public int state;
    public int age;
    public int sex;
    public float height;
    public float weight;

    /**
     * Samples (brightness, uptime) and the moving average over the last second minus the signal, so
     * that a dip in brightness (a beat) is a peak.
     */
    public List<Double> samples = new ArrayList<>();
    public List<Long> times = new ArrayList<>();
    public List<Double> detrended = new ArrayList<>();
    /**
     * One rate in bpm for each interval between consecutive peaks; their rounded mean is shown
     * live.
     */
    public List<Integer> beats = new ArrayList<>();
    /**
     * Every other detrended value, times ten and rounded, for the chart; saved as JSON.
     */
    public List<Integer> chartData = new ArrayList<>();
    public long startTime;
    public long firstPeakTime;
    public long lastPeakTime;
    public int peakCount;
    /**
     * Must become true between two peaks, which stops one broad hump from being counted twice.
     */
    public boolean belowZero;

    @Override
    public int getLayoutId() {
        return R.layout.activity_detect;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        rgState = findViewById(R.id.rgState);
        rgSex = findViewById(R.id.rgSex);
        etAge = findViewById(R.id.etAge);
        etHeight = findViewById(R.id.etHeight);
        etWeight = findViewById(R.id.etWeight);
        lnInput = findViewById(R.id.lnInput);
        lnMeasure = findViewById(R.id.lnMeasure);
        tvBpm = findViewById(R.id.tvBpm);
        tvProgress = findViewById(R.id.tvProgress);
        findViewById(R.id.ivPageBack).setOnClickListener(v -> {
            releaseCamera();
            finish();
        });
        findViewById(R.id.tvStart).setOnClickListener(v -> startMeasure());
    }

    public final void startMeasure() {
        String ageText = etAge.getText().toString().trim();
        String heightText = etHeight.getText().toString().trim();
        String weightText = etWeight.getText().toString().trim();
        // All three texts and a sex choice are required. The state group falls back to regular
        // when nothing is checked.
        if (ageText.isEmpty() || heightText.isEmpty() || weightText.isEmpty() || rgSex.getCheckedRadioButtonId() == -1) {
            ToastUtils.showShort(R.string.detect_toast_empty);
            return;
        }
        switch (rgState.getCheckedRadioButtonId()) {
            case R.id.rbSleep:
                state = 2;
                break;
            case R.id.rbRun:
                state = 3;
                break;
            case R.id.rbSport:
                state = 4;
                break;
            default:
                state = 1;
                break;
        }
        sex = rgSex.getCheckedRadioButtonId() == R.id.rbFemale ? 2 : 1;
        age = Integer.parseInt(ageText);
        height = Float.parseFloat(heightText);
        weight = Float.parseFloat(weightText);

        // Uses the first back-facing camera; if there is none, camera 0 is used.
        int cameraId = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                break;
            }
        }
        try {
            camera = Camera.open(cameraId);
            Camera.Parameters parameters = camera.getParameters();
            // The torch lights the fingertip continuously, so frame brightness follows the blood
            // in it.
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
            // An off-screen texture gives the preview a target, so frames arrive without anything
            // being drawn.
            camera.setPreviewTexture(new SurfaceTexture(0));
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            releaseCamera();
            ToastUtils.showShort(R.string.detect_toast_camera_error);
            return;
        }
        lnInput.setVisibility(View.GONE);
        lnMeasure.setVisibility(View.VISIBLE);
        tvBpm.setText(R.string.detect_no_bpm);
        // The countdown starts at 20, and no bpm is shown until two peaks have been seen.
        tvProgress.setText(getString(R.string.detect_progress, MEASURE_TIME / 1000));
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Ignores any frame delivered after the camera field was cleared.
        if (this.camera == null) return;
        long time = SystemClock.uptimeMillis();
        // NV21: the first two thirds of the frame are the Y (brightness) plane.
        int length = data.length * 2 / 3;
        long sum = 0;
        for (int i = 0; i < length; i++) {
            // & 0xff reads each byte as 0 to 255. For example, a 640x480 frame has 460800 bytes,
            // and the sum covers the first 307200.
            sum += data[i] & 0xff;
        }
        if (samples.isEmpty()) {
            startTime = time;
        }
        addSample((double) sum / length, time);
        // The final frame is added before this check, so it still counts toward peaks.
        if (time - startTime >= MEASURE_TIME) {
            finishMeasure();
            return;
        }
        if (!beats.isEmpty()) {
            int total = 0;
            for (int beat : beats) {
                total += beat;
            }
            // Shows the mean of the per-beat rates so far; for example, 75, 80 and 85 show 80.
            tvBpm.setText(String.valueOf(Math.round((float) total / beats.size())));
        }
        // Rounds the seconds left upward: at 12300 ms elapsed, (7700 + 999) / 1000 = 8.
        tvProgress.setText(getString(R.string.detect_progress, (MEASURE_TIME - (time - startTime) + 999) / 1000));
    }

    /**
     * Takes the signal from the mean of the last second, then counts a peak at a local maximum above
     * half the signal's recent standard deviation, once the signal went below zero since the last peak and
     * at least 300 ms after it. The first second is skipped while the mean fills up.
     */
    public final void addSample(double value, long time) {
        samples.add(value);
        times.add(time);
        double sum = 0;
        int count = 0;
        // Walks back over samples less than 1000 ms old. The current sample always counts, so
        // count is at least 1.
        for (int i = samples.size() - 1; i >= 0 && time - times.get(i) < 1000; i--) {
            sum += samples.get(i);
            count++;
        }
        // Mean minus value, so a darker frame (a beat) gives a positive d.
        double d = sum / count - value;
        detrended.add(d);
        int n = detrended.size();
        // Only odd counts are kept, so the 1st, 3rd and 5th values reach the chart. For example, d
        // = -0.37 is stored as -4.
        if (n % 2 == 1) {
            chartData.add((int) Math.round(d * 10));
        }
        double squares = 0;
        int m = 0;
        // Root mean square of d over the last 2000 ms; m is at least 1 because the current sample
        // is included.
        for (int i = n - 1; i >= 0 && time - times.get(i) < 2000; i--) {
            squares += detrended.get(i) * detrended.get(i);
            m++;
        }
        double threshold = 0.5 * Math.sqrt(squares / m);
        // A peak is decided one sample late: the previous value is tested against its neighbours
        // on both sides.
        if (n >= 3) {
            double prev = detrended.get(n - 2);
            long prevTime = times.get(n - 2);
            // The conditions, in order: re-armed by a negative value, past the first second, above
            // the threshold, higher than the sample before it, not lower than the current one, and
            // at least 300 ms after the last peak. The last condition caps rates at 60000 / 300 =
            // 200 bpm.
            if (belowZero && prevTime - startTime >= 1000 && prev > threshold && prev > detrended.get(n - 3) && prev >= d
                    && (peakCount == 0 || prevTime - lastPeakTime >= 300)) {
                if (peakCount == 0) {
                    firstPeakTime = prevTime;
                } else {
                    // The first peak only sets the start time. Each later peak adds a rate; for
                    // example, peaks 750 ms apart give 60000 / 750 = 80.
                    beats.add((int) Math.round(60000.0 / (prevTime - lastPeakTime)));
                }
                lastPeakTime = prevTime;
                peakCount++;
                belowZero = false;
            }
        }
        // Runs after the peak test, so a negative current value re-arms detection at once, even
        // right after a peak was taken.
        if (d < 0) {
            belowZero = true;
        }
    }

    public final void finishMeasure() {
        releaseCamera();
        // At least two peaks are needed to make one interval; with fewer, a toast shows and the
        // form returns.
        if (peakCount < 2) {
            ToastUtils.showShort(R.string.detect_toast_no_pulse);
            reset();
            return;
        }
        // Counts peaks over the time between the first and last one. For example, 21 peaks from
        // 1500 to 16500 ms give 60000 * 20 / 15000 = 80.
        int score = (int) Math.round(60000.0 * (peakCount - 1) / (lastPeakTime - firstPeakTime));
        Gson gson = new Gson();
        // Wall-clock time stamps the record, and beats and chartData are stored as JSON arrays.
        HeartRateEntity entity = new HeartRateEntity(System.currentTimeMillis(), score, state, age, sex, height, weight,
                gson.toJson(beats), gson.toJson(chartData));
        Realm realm = Realm.getInstance(RealmManager.getInstance().getConfiguration());
        // The entity is inserted in one transaction, and the instance is closed before
        // DetailActivity starts.
        realm.executeTransaction(r -> r.insert(entity));
        realm.close();
        startActivity(new Intent(this, DetailActivity.class));
        finish();
    }

    /**
     * Clears the samples and peak state but not firstPeakTime or lastPeakTime. peakCount 0 makes
     * the next first peak overwrite them.
     */
    public final void reset() {
        samples.clear();
        times.clear();
        detrended.clear();
        beats.clear();
        chartData.clear();
        peakCount = 0;
        belowZero = false;
        lnInput.setVisibility(View.VISIBLE);
        lnMeasure.setVisibility(View.GONE);
    }

    public final void releaseCamera() {
        if (camera != null) {
            // The callback is cleared first, then the preview is stopped and the camera freed. The
            // null field makes repeat calls do nothing.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving mid-measurement abandons it: the camera is freed, and the form shows again on
        // return.
        if (camera != null) {
            releaseCamera();
            reset();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseCamera();
    }
}
