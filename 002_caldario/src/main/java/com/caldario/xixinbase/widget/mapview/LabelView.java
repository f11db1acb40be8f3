/*
 * Draws a map label: a background icon with a fixed height and a width that follows the icon's
 * aspect ratio, with a square face image placed inside it. Construction reads the icon's pixel
 * size, inflates the layout and finds both image views. updateLayout runs on every attach to a
 * window. It sizes both views from the shared scale fields, then shows the face by loading the
 * held URL or by showing the held bitmap. Sizes and scales set later only apply on the next
 * updateLayout.
 */
package com.caldario.xixinbase.widget.mapview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.utils.DeviceUtils;
import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.DrawableRes;
import com.caldario.xixinbase.LayoutRes;
import com.caldario.xixinbase.ViewIds;

public class LabelView extends FrameLayout {
    private float aspectRatio = 0.f;

    ImageView faceView;
    private ImageView backgroundView;
    private String faceUrl;
    private Bitmap bitmap;

    private final float initialFaceTopScale = 0.2f;
    private float faceTopScale = initialFaceTopScale;
    private float faceScale;

    private final int labelSizeDp = 58;
    private int labelHeight = DeviceUtils.dipToPx(labelSizeDp);
    private int labelWidth;
    private int imageWidth;
    private int imageHeight;

    private final String TAG = "LabelView";

    private int labelIconRes = DrawableRes.label_icon;

    public LabelView(Context context) {
        super(context);
        init(context);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 设置头像显示范围
     *
     * @param faceTopScale 相对图片顶部的距离
     * @param faceScale    头像区域在图片中的宽度
     */
    public void setFaceScales(float faceTopScale, float faceScale) {
        // Turns pixel offsets measured on the icon into fractions of its size. For a 100x120 icon,
        // a top offset of 24 gives 0.2 and a face width of 50 gives 0.5. The divisors are set by
        // computeScale during construction.
        this.faceTopScale = faceTopScale * 1.0f / imageHeight;
        this.faceScale = faceScale * 1.0f / imageWidth;
        Logger.e(TAG, "mFaceTopScale=" + this.faceTopScale + " mFaceScale=" + this.faceScale);
    }

    private LayoutInflater inflater;
    private Context context;

    private void init(Context ctx) {
        context = ctx;
        // This must run before setFaceScales, which divides by the icon size read here. It must
        // also run before updateLayout, which needs aspectRatio.
        computeScale(ctx);
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutRes.widget_label, this);
        findViews();
    }

    public void updateLayout() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) backgroundView.getLayoutParams();
        if (params == null) {
            Logger.warn(TAG, "params == null");
        } else {
            params.height = labelHeight;
            params.width = (int) (labelHeight * aspectRatio);
            labelWidth = params.width;

            backgroundView.setLayoutParams(params);
            Logger.e(TAG, ">1>> params.height" + params.height + "  params.width=" + params.width);

            FrameLayout.LayoutParams faceParams = (FrameLayout.LayoutParams) faceView.getLayoutParams();
            // The face is square and scales with the label. A 116-pixel-wide label with faceScale
            // 0.5 gets a 58x58 face. faceScale starts at 0, so the face has no width until
            // setFaceScales is called.
            faceParams.width = (int) (labelWidth * faceScale);
            faceParams.height = faceParams.width;
            faceParams.setMargins(0, (int) (faceTopScale * labelHeight), 0, 0);

            faceView.setLayoutParams(faceParams);

            Logger.e(TAG, ">2>> faceParams.width = " + faceParams.width + "  faceParams.height =" + faceParams.width);

            // A held URL wins over the held bitmap. setFaceBitmap clears the URL, so its bitmap is
            // the one shown here.
            if (faceUrl != null) {
                ImageLoader.getInstance().loadImage(faceUrl, new LabelImageLoadListener(this));
            } else {
                showFaceBitmap(bitmap);
            }
        }
    }

    private void showFaceBitmap(Bitmap smallMap) {
        faceView.setImageBitmap(smallMap);
    }

    private void computeScale(Context ctx) {
        if (aspectRatio == 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads only the icon's width and height without allocating pixels. An icon 116 wide
            // and 58 high gives aspectRatio 2.0.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), labelIconRes, options);
            int imageHeight = options.outHeight;
            int imageWidth = options.outWidth;
            aspectRatio = imageWidth / (imageHeight * 1.0f);
            labelWidth = (int) (labelHeight * aspectRatio);
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
            Logger.e(TAG, "OutScale = " + aspectRatio);
        }

    }


    private void findViews() {
        faceView = (ImageView) findViewById(ViewIds.iv_face);
        backgroundView = (ImageView) findViewById(ViewIds.iv_bg);
    }

    /**
     * Null is ignored. The previous bitmap is recycled, so callers must not draw it afterwards.
     * The new one is shown at once.
     */
    public void setFaceBitmap(Bitmap map) {
        if (map != null) {
            showFaceBitmap(map);
            if (bitmap != null) {
                // The new bitmap is already on screen, so the old one is no longer drawn when it
                // is recycled.
                bitmap.recycle();
            }
            bitmap = map;
            faceUrl = null;
        }
    }

    public void setLabelSize(int sizeDp) {
        // Only recomputes the sizes. The views change on the next updateLayout.
        labelHeight = DeviceUtils.dipToPx(sizeDp);
        labelWidth = (int) (labelHeight * aspectRatio);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateLayout();
    }
}
