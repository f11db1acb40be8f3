/*
 * Lets the user move, zoom and rotate an image inside ClipImageLayout before saving it. preCreate
 * reads the path, crop size and jump type from the intent. init shows a progress bar and posts a
 * CropSaveRunnable after 300 ms, and the OK button shows the bar again and runs SaveAvatarRunnable
 * on a worker thread. Helpers decode the source, sampling it down when it is over 1 MB, wrap it as
 * a Drawable, and write output as PNG. Movable.canMove returning false blocks moving the screen.
 */
package com.caldario.xixinbase.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;

import com.caldario.libs.utils.FileUtils;
import com.caldario.xixinbase.R;
import com.caldario.xixinbase.util.Movable;
import com.caldario.xixinbase.widget.ClipImageLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropImgActivity extends BaseActivity implements View.OnClickListener, Movable
{
    ClipImageLayout clipImageLayout;
    String imagePath;
    /**
     * Defaults of 180; preCreate replaces them with the intent's "cropWidth" and "cropHeight" when
     * present.
     */
    int cropWidth = 180;
    int cropHeight = 180;
    private View okButton;
    private View cancelButton;
    private View turnLeftView, turnRightView;
    private int jumpType = -1;

    @Override
    protected int setView()
    {
        return R.layout.crop_headimg_layout;
    }

    @Override
    protected void findViews()
    {
        clipImageLayout = (ClipImageLayout) findViewById(R.id.cropImg);
        // setLocked(false) is called for every jumpType except 1; for 1, the layout keeps its own
        // default.
        if (jumpType != 1)
            clipImageLayout.setLocked(false);
        okButton = findViewById(R.id.corp_ok);
        cancelButton = findViewById(R.id.corp_cancel);
        turnLeftView = findViewById(R.id.tv_turn_left);
        turnRightView = findViewById(R.id.tv_turn_right);
    }

    @Override
    protected void initEvent()
    {
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        turnLeftView.setOnClickListener(this);
        turnRightView.setOnClickListener(this);
    }

    @Override
    protected void preCreate()
    {
        super.preCreate();
        Intent intent = getIntent();
        jumpType = intent.getIntExtra("INTENT_FLAG_JUMP_TYPE", -1);
        imagePath = intent.getStringExtra("imagePath");
        cropWidth = intent.getIntExtra("cropWidth", 180);
        cropHeight = intent.getIntExtra("cropHeight", 180);
    }

    @Override
    protected void init()
    {
        setTitleText(R.string.move_and_zoom);
        showMiddleProgressBar(getString(R.string.move_and_zoom));
        // The runnable is posted to the main thread with a 300 ms delay.
        new Handler().postDelayed(new CropSaveRunnable(this), 300);
    }

    /**
     * Can be called from a worker thread, because the progress-hiding runnable is posted to the UI
     * thread.
     */
    final void updateOnUiThread()
    {
        runOnUiThread(new HideProgressRunnable(this));
    }

    @Override
    protected void loadData()
    {
    }

    @Override
    public void onClick(View v)
    {
        int viewId = v.getId();
        if (viewId == R.id.corp_ok)
        {
            showMiddleProgressBar(getString(R.string.move_and_zoom));
            executeOtherThread(new SaveAvatarRunnable(this), 5);
        }
        else if (viewId == R.id.corp_cancel)
            finish();
        else if (viewId == R.id.tv_turn_left)
            clipImageLayout.rotateLeft();
        else if (viewId == R.id.tv_turn_right)
            clipImageLayout.rotateRight();
    }

    /**
     * Deletes any existing file, creates it again and writes a PNG; PNG is lossless, so quality
     * has no effect. The bitmap is recycled after a successful write, and also on exception, so
     * the caller must not use it afterwards.
     */
    public void saveBitmap(Bitmap bitmap, String path, int quality)
    {
        try
        {
            FileUtils.deleteFileByPath(path);
            if (ensureFileExists(path))
            {
                FileOutputStream out = new FileOutputStream(path);
                try
                {
                    if (bitmap.compress(Bitmap.CompressFormat.PNG, quality, out))
                    {
                        out.flush();
                        bitmap.recycle();
                    }
                }
                finally
                {
                    out.close();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            if (bitmap != null && !bitmap.isRecycled())
                bitmap.recycle();
        }
    }

    /**
     * Returns the createNewFile result for a new file, and true when the file already exists or an
     * IOException occurs. A path without a parent throws a NullPointerException, which
     * saveBitmap's catch handles.
     */
    private boolean ensureFileExists(String path)
    {
        try
        {
            File f = new File(path);
            if (!f.exists())
            {
                if (!f.getParentFile().exists())
                    f.getParentFile().mkdirs();
                return f.createNewFile();
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return true;
    }

    private Bitmap decodeSampledBitmap(String pathName, int inSampleSize)
    {
        FileInputStream is = null;
        File f = null;
        try
        {
            f = new File(pathName);
            is = new FileInputStream(f);
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inInputShareable = true;
        int width = inSampleSize;
        // A missing file reports length 0, so it is never sampled.
        long size = f.length();
        // only files larger than 1 MB are sampled down
        if (size > 1024 * 1024)
            options.inSampleSize = width;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap;
        try
        {
            bitmap = BitmapFactory.decodeStream(is, null, options);
        }
        finally
        {
            if (is != null)
            {
                try
                {
                    is.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    final Drawable loadDrawable(String filePath, int sampleSize)
    {
        Bitmap bitmap = decodeSampledBitmap(filePath, sampleSize);
        return new BitmapDrawable(bitmap);
    }

    @Override
    public boolean canMove()
    {
        // Always false, so the base class never lets this screen be moved.
        return false;
    }

    @Override
    public void activityAnimationComplete()
    {
        // The move handler is registered only after the enter animation ends, before the base
        // class finishes its own handling.
        setActivityCanMoveHandler(this);
        super.activityAnimationComplete();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode == RESULT_OK)
        {
            // Any OK result replaces imagePath, whatever the request code was.
            imagePath = data.getStringExtra("PAHT_FLAG_PATH");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
