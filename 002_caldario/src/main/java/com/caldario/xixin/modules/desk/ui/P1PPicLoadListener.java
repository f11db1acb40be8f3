/*
 * Image-load callback with the same success path as the plain completion listener: it stores
 * screenBitmap and draws the bitmap when drawLoadedImage is set. It also reports failure to the
 * user.
 */
package com.caldario.xixin.modules.desk.ui;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.caldario.tp.mobile.R;
import com.caldario.libs.loader.image.assist.FailReason;
import com.caldario.libs.widget.ToastUtil;
import com.caldario.xixinbase.util.SimpleImageListener;

class P1PPicLoadListener extends SimpleImageListener
{
    private final P1PActivity activity;
    private final boolean needClean;

    P1PPicLoadListener(P1PActivity activity, boolean needClean)
    {
        this.activity = activity;
        this.needClean = needClean;
    }


    @Override
    public void onLoadingComplete(String imageUri, Object view, Bitmap loadedImage)
    {
        // Updated before the drawLoadedImage check, so the bitmap is kept even if it is not drawn.
        activity.screenBitmap = loadedImage;
        if (activity.drawLoadedImage)
        {
            activity.palette.addBitmap(loadedImage, needClean);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, Object view,
            FailReason failReason)
    {
        // On failure, screenBitmap and the palette are left as they were; only a short toast with
        // load_pic_failed appears.
        ToastUtil.makeText(activity, R.string.load_pic_failed, Toast.LENGTH_SHORT, true).setIconType(0).show();
    }
}
