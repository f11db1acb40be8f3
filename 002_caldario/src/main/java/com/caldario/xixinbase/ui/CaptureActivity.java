/*
 * Implements an abstract QR scanning screen on top of zxing's camera and decoding classes: the
 * preview SurfaceView drives camera opening, and a CaptureActivityHandler decodes frames and calls
 * handleDecode with each result. onResume opens the camera at once if the surface already exists,
 * or waits for surfaceChanged; onPause stops the handler, closes the driver and releases the wake
 * lock taken in onResume. Decoded text is routed by its host: URLs under the QR host get app
 * parameters appended and go to a card lookup or the in-app browser, other vendor-domain URLs and
 * texts recognised by AddressDatabase open in the browser, and anything else is shown in a dialog.
 */
package com.caldario.xixinbase.ui;

import android.app.ProgressDialog;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.R;
import com.caldario.xixinbase.bean.QRInfo;
import com.caldario.xixinbase.modules.desk.appinfo.AppDeskManager;
import com.caldario.xixinbase.util.ActivityJumper;
import com.caldario.xixinbase.util.AddressDatabase;
import com.caldario.xixinbase.util.ApiActions;
import com.caldario.xixinbase.util.FileStorage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zxing.camera.CameraManager;
import com.zxing.decoding.CaptureActivityHandler;
import com.zxing.decoding.CaptureCallback;
import com.zxing.decoding.InactivityTimer;
import com.zxing.view.ViewfinderView;

import java.io.IOException;
import java.net.URL;
import java.util.Locale;
import java.util.Vector;

public abstract class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, CaptureCallback
{
    final String TAG = CaptureActivity.class.getSimpleName();
    CaptureActivityHandler captureHandler;

    private ViewfinderView viewfinderView;
    /**
     * True between surfaceChanged and surfaceDestroyed; it decides whether onResume can open the
     * camera directly.
     */
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;
    private PowerManager.WakeLock wakeLock;
    ProgressDialog progressDialog;
    /**
     * Beep volume applied to both channels by initBeepSound, on a 0–1 scale.
     */
    private final float beepVolume = 0.10f;
    /**
     * Vibration length in milliseconds for each successful decode.
     */
    private final long vibrateDuration = 10L;
    private final long beepDuration = 1000L;

    @Override
    public int setView()
    {
        return R.layout.qrcode;
    }

    @Override
    public void findViews()
    {
        // Must run before CameraManager.get() is used in initCamera and onPause.
        CameraManager.init(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        // Keeps the screen bright while scanning; it is acquired in onResume and released in
        // onPause, one acquire per release.
        wakeLock = pm.newWakeLock((PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE), getPackageName());
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在处理中...");
    }

    @Override
    public void initEvent()
    {
        findViewById(R.id.my_qrcode_button).setOnClickListener(new MyQrCodeClickListener(this, 1000));
        findViewById(R.id.back).setOnClickListener(new MyQrCodeClickListener(this, 1000));
    }

    @Override
    public void loadData()
    {
    }

    @Override
    public void init()
    {
        setFlingFinish(false);
        setIsShowNetRl(false);
        setTitleText(R.string.rich_scan);
        hideTitleBar();
    }

    @Override
    protected void preCreate()
    {
    }

    @Override
    public void onResume()
    {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // A surface that survived the pause lets the camera open at once with a 0×0 size;
        // otherwise opening waits for the first surfaceChanged.
        if (hasSurface)
            initCamera(surfaceHolder, 0, 0);
        else
        {
            surfaceHolder.addCallback(this);
            // Push-buffer surfaces are required for camera preview on old Android versions.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // Null formats and character set are handed to the CaptureActivityHandler when initCamera
        // creates it.
        decodeFormats = null;
        characterSet = null;
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The beep is muted in silent and vibrate ringer modes, but vibration stays on.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL)
            playBeep = false;
        initBeepSound();
        vibrate = true;
        wakeLock.acquire();
    }

    @Override
    public void onDestroy()
    {
        inactivityTimer.shutdown();
        if (mediaPlayer != null)
        {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void handleDecode(Result result, Bitmap barcode)
    {
        String hostName = null;
        // Each decode resets the inactivity timer.
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        String resultString = result.getText();
        Logger.logError("scan", "二维码内容：" + resultString);
        if (TextUtils.isEmpty(resultString))
            showToastAlert(R.string.scan_failed);
        else
        {
            URL url = null;
            try
            {
                // Plain text that is not a URL throws here, leaving url null, so it falls to the
                // address check or the dialog.
                url = new URL(resultString);
                hostName = url.getHost();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            if (url == null || hostName == null || TextUtils.isEmpty(hostName) || !isHostInDomain(hostName, "qr.vendor.example"))
            {
                if (url != null && isHostInDomain(hostName, "vendor.example"))
                    openBrowser(resultString);
                else if (AddressDatabase.isAddress(resultString))
                    openBrowser(resultString);
                else
                    FileStorage.showConfirmDialog(this, R.string.tips, resultString, R.string.confirm, new CaptureDismissCallback(this));
            }
            else
            {
                // codes from the QR host get the app parameters appended
                String action = resultString + appSuffix + appIdSuffix;
                String path = url.getPath();
                if (path.contains("qrcode") || path.contains("qr/card"))
                {
                    Logger.logInfo("CaptionActiviy", "action = " + action);
                    handleQrCard(action);
                }
                else
                    openBrowser(action);
            }
        }
    }

    private void openBrowser(String url)
    {
        ActivityJumper.jumpToBrowser(this, R.string.rich_scan, url, null, null);
    }

    /**
     * The match ignores case and accepts the domain itself or any subdomain; "notvendor.example"
     * fails because the suffix check needs a leading dot. Locale.US keeps the lower-casing
     * independent of the device language.
     */
    private static boolean isHostInDomain(String host, String domain)
    {
        if (host == null || host.length() == 0)
            return false;
        String h = host.toLowerCase(Locale.US);
        return h.equals(domain) || h.endsWith("." + domain);
    }

    private void handleQrCard(String url)
    {
        // The dialog cannot be dismissed by touching outside it; onPause dismisses it.
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        // the card lookup goes to the configured host (ApiActions: the one server setting)
        AppDeskManager.getInstance().loadPlainUrl(this, ApiActions.rehost(url), new QrResultCallback(this));
    }

    /**
     * Both exception types show the permission dialog and return before a handler is created, so
     * no decoding runs without an open camera.
     */
    private void initCamera(SurfaceHolder surfaceHolder, int width, int height)
    {
        try
        {
            CameraManager.get().openDriver(surfaceHolder, width, height);
        }
        catch (IOException e)
        {
            FileStorage.showConfirmDialog(this, R.string.tips, R.string.no_camera_permission, R.string.confirm_finish, new CaptureExitCallback(this));
            return;
        }
        catch (RuntimeException e)
        {
            FileStorage.showConfirmDialog(this, R.string.tips, R.string.no_camera_permission, R.string.confirm_finish, new CaptureCloseCallback(this));
            return;
        }
        // The handler is created only once per resume, because onPause sets it back to null.
        if (captureHandler == null)
            captureHandler = new CaptureActivityHandler(this, decodeFormats, characterSet, this);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
        // Only the first surfaceChanged opens the camera; later size changes are ignored until the
        // surface is destroyed.
        if (!hasSurface)
        {
            hasSurface = true;
            initCamera(holder, width, height);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        hasSurface = false;
    }

    @Override
    public ViewfinderView getViewfinderView()
    {
        return viewfinderView;
    }

    @Override
    public android.os.Handler getHandler()
    {
        return captureHandler;
    }

    @Override
    public void drawViewfinder()
    {
        viewfinderView.drawViewfinder();
    }

    @Override
    public void onPause()
    {
        // The handler's decoding is stopped before the driver closes, so no frame is decoded from
        // a closed camera.
        progressDialog.dismiss();
        super.onPause();
        if (captureHandler != null)
        {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager.get().closeDriver();
        wakeLock.release();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    private void initBeepSound()
    {
        // The player is created at most once; on IOException it is left null, and
        // playBeepAndVibrate then skips the beep.
        if (playBeep && mediaPlayer == null)
        {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepCompletionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try
            {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(beepVolume, beepVolume);
                mediaPlayer.prepare();
            }
            catch (IOException e)
            {
                mediaPlayer = null;
            }
        }
    }

    private void playBeepAndVibrate()
    {
        if (playBeep && mediaPlayer != null)
            mediaPlayer.start();
        if (vibrate)
        {
            @SuppressWarnings("static-access")
            Vibrator vibrator = (Vibrator) CaptureActivity.this.getSystemService(CaptureActivity.this.VIBRATOR_SERVICE);
            vibrator.vibrate(vibrateDuration);
        }
    }

    private final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener()
    {
        @Override
        public void onCompletion(MediaPlayer player)
        {
            // rewinds so the next scan beeps again
            player.seekTo(0);
        }
    };
    /**
     * Appended in this order to codes from the QR host in handleDecode.
     */
    private String appSuffix = "&app=xixin", appIdSuffix = "&appid=YOUR_APP_ID";

    protected abstract void onScanReset();

    protected abstract boolean handleQrInfo(QRInfo qrInfo, String result);
}
