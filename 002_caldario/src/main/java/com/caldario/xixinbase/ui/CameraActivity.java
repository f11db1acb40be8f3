/*
 * Runs a camera screen with a touch-focus preview and the shared CameraHelper singleton, and
 * returns an image path to its caller under the "PAHT_FLAG_PATH" extra, either from a capture or
 * from the system album. The camera is opened in onResume and released in onPause, so the focus
 * controller, helper and preview are always switched together. The flash mode lives in the flash
 * label's tag and in the "FLASHLIGHT_MODE" preference, and the front/back choice lives as a
 * Boolean tag on the switch-camera view. When jumpType is 1, a picked image goes through the crop
 * screen first, and the crop result is passed back.
 */
package com.caldario.xixinbase.ui;

import android.content.Intent;
import android.database.Cursor;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixinbase.R;
import com.caldario.xixinbase.util.ActivityJumper;
import com.caldario.xixinbase.util.CameraHelper;
import com.caldario.xixinbase.util.FileStorage;
import com.caldario.xixinbase.widget.ToucheFocusCameraPreview;

public class CameraActivity extends BaseActivity implements View.OnClickListener
{
    private com.caldario.xixinbase.widget.ToucheFocusCameraPreview cameraPreview;
    ImageView takePhotoView, sourceView;
    private CameraHelper cameraManager;
    private Button cancelButton;
    private TextView flashlightText;
    View flashlightContainer;
    private TextView flashlightOptionOne, flashlightOptionTwo;
    private TextView cameraTitleText;
    private ImageView selectCameraView;
    /**
     * Read from "INTENT_FLAG_JUMP_TYPE" and is -1 when that extra is absent; only the value 1
     * changes behaviour, in handleImagePath.
     */
    private int jumpType = -1;
    /**
     * These codes are stored in view tags and in the "FLASHLIGHT_MODE" preference, so changing
     * their values changes how previously saved preferences are read back.
     */
    private final int modeDefault = 0x00, modeAuto = 0x01, modeOpen = 0x02, modeClose = 0x03;
    /**
     * Loaded lazily on first use and then reused, so each animation is inflated at most once.
     */
    private Animation enterAnimation, exitAnimation;

    @Override
    protected void preCreate()
    {
        jumpType = getIntent().getIntExtra("INTENT_FLAG_JUMP_TYPE", -1);
    }

    @Override
    public int setView()
    {
        return R.layout.camera;
    }

    @Override
    public void findViews()
    {
        // The same singleton is also fetched through getInstance elsewhere in this class, so every
        // call acts on one camera state.
        cameraManager = CameraHelper.getInstance();
        sourceView = (ImageView) findViewById(R.id.camera_source);
        takePhotoView = (ImageView) findViewById(R.id.camera_take_photo);
        cameraPreview = (ToucheFocusCameraPreview) findViewById(R.id.camera_camera);
        cancelButton = (Button) findViewById(R.id.camera_cancel);
        flashlightText = (TextView) findViewById(R.id.flashlight);
        flashlightContainer = findViewById(R.id.flashlightContainer);
        flashlightOptionOne = (TextView) findViewById(R.id.flashlightTyp1);
        flashlightOptionTwo = (TextView) findViewById(R.id.flashlightTyp2);
        cameraTitleText = (TextView) findViewById(R.id.cameraTitle);
        selectCameraView = (ImageView) findViewById(R.id.selectCamera);
    }

    @Override
    public void initEvent()
    {
        sourceView.setOnClickListener(this);
        takePhotoView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        flashlightText.setOnClickListener(this);
        flashlightOptionOne.setOnClickListener(this);
        flashlightOptionTwo.setOnClickListener(this);
        selectCameraView.setOnClickListener(this);
        cameraManager.setCaptureCallback(new CameraCaptureCallback(this));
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
        hideTitleBar();
        loadSourceThumbnail();
        // Restores the saved flash mode, falling back to auto (1) on first run; hide is false so
        // the option panel is not animated at startup.
        setFlashMode(StorageUtils.getIntPref("FLASHLIGHT_MODE", modeAuto), false);
        // The switch-camera button is offered only when a front camera exists.
        if (!com.caldario.xixinbase.util.CameraHelper.getInstance().hasFrontCamera())
            selectCameraView.setVisibility(View.GONE);
    }

    private void showFlashlightContainer()
    {
        if (enterAnimation == null)
            enterAnimation = AnimationUtils.loadAnimation(this, R.anim.left_enter);
        // Cancels any animation still running, so a fast open after a close starts from a clean
        // state.
        flashlightContainer.clearAnimation();
        flashlightContainer.setVisibility(View.VISIBLE);
        flashlightContainer.startAnimation(enterAnimation);
    }

    private void hideFlashlightContainer()
    {
        if (exitAnimation == null)
        {
            exitAnimation = AnimationUtils.loadAnimation(this, R.anim.left_exit);
            // The listener is attached only when the animation is created, because the same
            // Animation object is reused on every hide.
            exitAnimation.setAnimationListener(new CameraExitAnimationListener(this));
        }
        flashlightContainer.clearAnimation();
        // The container is kept visible so the exit animation is actually drawn.
        flashlightContainer.setVisibility(View.VISIBLE);
        flashlightContainer.startAnimation(exitAnimation);
    }

    /**
     * Disables touch focus first, then releases the helper and stops the preview; startCamera
     * performs the same three steps in the opposite sense.
     */
    private void releaseCamera()
    {
        cameraPreview.getFocusController().setEnabled(false);
        cameraManager.release();
        cameraPreview.stopPreview();
    }

    private void startCamera()
    {
        cameraPreview.getFocusController().setEnabled(true);
        cameraManager.open(this);
        cameraPreview.startPreview();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Releasing on every pause frees the camera while the screen is in the background;
        // onResume reopens it.
        releaseCamera();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        startCamera();
    }

    /**
     * A missing tag (getTag() returns null and toString throws) or a non-numeric tag falls back to
     * modeAuto; a tag of Integer 2 becomes "2" and parses to 2.
     */
    private int getFlashModeFromTag(View view)
    {
        int tag = modeAuto;
        try
        {
            tag = Integer.parseInt(view.getTag().toString());
        }
        catch (Exception e)
        {
        }
        return tag;
    }

    /**
     * Updates the label, applies the mode to the helper, then stores it in the tag and the
     * preference. A value outside 1–3 skips the switch but is still tagged and saved.
     */
    private void setFlashMode(int mode, boolean hide)
    {
        switch (mode)
        {
            case modeAuto:
                flashlightText.setText(R.string.flashlight_auto);
                CameraHelper.getInstance().setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                break;
            case modeOpen:
                flashlightText.setText(R.string.flashlight_open);
                CameraHelper.getInstance().setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                break;
            case modeClose:
                flashlightText.setText(R.string.flashlight_close);
                CameraHelper.getInstance().setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                break;
        }
        flashlightText.setTag(mode);
        StorageUtils.setIntPref("FLASHLIGHT_MODE", mode);
        if (hide)
            hideFlashlightContainer();
        // The title was hidden while the option panel was open, so it is shown again here.
        cameraTitleText.setVisibility(View.VISIBLE);
    }

    /**
     * Until the first switch, the tag is null, which reads as the back camera.
     */
    final boolean isFrontCamera()
    {
        boolean front = false;
        if (selectCameraView.getTag() != null)
            front = Boolean.parseBoolean(selectCameraView.getTag().toString());
        return front;
    }

    @Override
    public void onClick(View v)
    {
        int viewId = v.getId();
        if (viewId == R.id.camera_source)
            ActivityJumper.jumpToSysAlbum(this, 0);
        else if (viewId == R.id.camera_take_photo)
        {
            // Disabled so a second tap cannot start another capture while this one is in progress.
            takePhotoView.setEnabled(false);
            cameraManager.capture();
        }
        else if (viewId == R.id.camera_cancel)
            finish();
        else if (viewId == R.id.selectCamera)
        {
            // The current side is read before closing, because the tag is only flipped after the
            // other camera opens.
            boolean front = isFrontCamera();
            CameraHelper.getInstance().closeCamera();
            if (!front)
            {
                try
                {
                    // The tag changes only when the open succeeds, so after a failure it still
                    // names the previous camera.
                    if (CameraHelper.getInstance().openFrontCamera())
                    {
                        CameraHelper.getInstance().open(this);
                        selectCameraView.setTag(true);
                    }
                }
                catch (Exception e)
                {
                    FileStorage.showConfirmDialog(this, R.string.tips, R.string.no_camera_permission, R.string.confirm_finish, new CameraFinishCallback(this));
                }
            }
            else
            {
                try
                {
                    if (CameraHelper.getInstance().openBackCamera())
                    {
                        CameraHelper.getInstance().open(this);
                        selectCameraView.setTag(false);
                    }
                }
                catch (Exception e)
                {
                    FileStorage.showConfirmDialog(this, R.string.tips, R.string.no_camera_permission, R.string.confirm_finish, new CameraDismissCallback(this));
                }
            }
        }
        else if (viewId == R.id.flashlight)
        {
            // Works as a toggle: a visible panel is hidden, otherwise it is filled and shown.
            if (flashlightContainer.getVisibility() == View.VISIBLE)
            {
                hideFlashlightContainer();
                cameraTitleText.setVisibility(View.VISIBLE);
            }
            else
            {
                cameraTitleText.setVisibility(View.GONE);
                // offer the two modes that are not currently selected
                int mode = getFlashModeFromTag(flashlightText);
                // The panel offers the two modes that are not current, e.g. auto (1) gives open
                // (2) and close (3) as the choices.
                if (mode == modeAuto)
                {
                    flashlightOptionOne.setText(R.string.flashlight_open);
                    flashlightOptionOne.setTag(modeOpen);
                    flashlightOptionTwo.setText(R.string.flashlight_close);
                    flashlightOptionTwo.setTag(modeClose);
                }
                else if (mode == modeClose)
                {
                    flashlightOptionOne.setText(R.string.flashlight_auto);
                    flashlightOptionOne.setTag(modeAuto);
                    flashlightOptionTwo.setText(R.string.flashlight_open);
                    flashlightOptionTwo.setTag(modeOpen);
                }
                else
                {
                    // Covers modeOpen (2) and any other tag value.
                    flashlightOptionOne.setText(R.string.flashlight_auto);
                    flashlightOptionOne.setTag(modeAuto);
                    flashlightOptionTwo.setText(R.string.flashlight_close);
                    flashlightOptionTwo.setTag(modeClose);
                }
                showFlashlightContainer();
            }
        }
        else if (viewId == R.id.flashlightTyp1)
        {
            // The tag read here was set by the flashlight branch when the panel was opened.
            int mode = getFlashModeFromTag(flashlightOptionOne);
            setFlashMode(mode, true);
        }
        else if (viewId == R.id.flashlightTyp2)
        {
            int mode = getFlashModeFromTag(flashlightOptionTwo);
            setFlashMode(mode, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnIntent)
    {
        super.onActivityResult(requestCode, resultCode, imageReturnIntent);
        // Only successful results are handled: request code 0 is the album opened from
        // camera_source, and 1 is the crop screen started by handleImagePath.
        if (resultCode == RESULT_OK)
        {
            if (requestCode == 0)
            {
                try
                {
                    String path;
                    Uri uri = imageReturnIntent.getData();
                    String[] proj = new String[]
                        { MediaStore.Images.Media.DATA };
                    // Queries the file-path column; when the cursor is null or empty, the URI's
                    // own path is used instead.
                    Cursor cursor = getContentResolver().query(uri, proj, null, null, null);

                    if (cursor != null)
                        if (cursor.moveToNext())
                        {
                            path = cursor.getString(0);
                            cursor.close();
                        }
                        else
                        {
                            path = uri.getPath();
                            cursor.close();
                        }
                    else
                        path = uri.getPath();
                    // Any failure in this block is only logged, and the screen stays open.
                    handleImagePath(path);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (requestCode == 1)
            {
                // The crop screen's "cropedImagePath" extra is forwarded unchanged under
                // "PAHT_FLAG_PATH".
                String path = imageReturnIntent.getStringExtra("cropedImagePath");
                Intent intent = new Intent();
                intent.putExtra("PAHT_FLAG_PATH", path);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    void handleImagePath(String path)
    {
        // jumpType 1 sends the image to cropping with request code 1; any other value returns the
        // path straight away.
        if (jumpType == 1)
            ActivityJumper.cropImage(this, R.string.go_back, path, 1, 1);
        else
        {
            Intent intent = new Intent();
            intent.putExtra("PAHT_FLAG_PATH", path);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void loadSourceThumbnail()
    {
        // Loads the album thumbnail in the background only when the view has no image yet.
        if (sourceView.getDrawable() == null)
            executeDBThread(new CameraThumbnailLoader(this), 5);
    }
}
