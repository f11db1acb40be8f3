/*
 * Shows a cancelable progress dialog whose content is replaced by a horizontal row: a spinning
 * image followed by an optional line of text. The constructor builds the row once. show() must run
 * the platform show first, then swap in the row and start a fresh endless rotation. The static
 * helpers read a PNG from the class path and wrap it as a nine-patch or a plain drawable.
 */
package com.caldario.libs.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class LoadingDialog extends ProgressDialog {
	private Context context;

	private ImageView loadingImage;

	private LinearLayout container;

	private TextView messageView;

	/**
	 * Children are added icon first, then message, so the image sits to the left of the text. The
	 * message label starts out gone and only appears after setMessage.
	 */
	public LoadingDialog(Context context) {
		super(context);
		this.context = context;
		setCancelable(true);

		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		container.setGravity(Gravity.CENTER_VERTICAL);
		container.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		initLoadingIcon();
		initMessageView();
	}

	/**
	 * Writes to this dialog's own label instead of calling the superclass, and makes that label
	 * visible, since show() replaces the platform layout with the custom row.
	 */
	@Override
	public void setMessage(CharSequence message) {
		messageView.setText(message);
		messageView.setVisibility(View.VISIBLE);
	}

	public void setMessageResId(int id) {
		setMessage(context.getString(id));
	}

	/**
	 * super.show() runs first and setContentView(container) last, so the row replaces whatever
	 * layout the platform dialog built. Each call makes a new animation: 0 to 357 degrees about
	 * the image centre, 2000 ms per turn, linear, repeating without end. clearAnimation drops the
	 * animation from any earlier show.
	 */
	@Override
	public void show() {
		super.show();
		Animation animation = new RotateAnimation(0, 357, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		loadingImage.clearAnimation();
		loadingImage.setAnimation(animation);
		animation.setRepeatCount(RotateAnimation.INFINITE);
		animation.setDuration(2000);
		animation.setFillAfter(false);
		animation.setInterpolator(new LinearInterpolator());
		animation.startNow();
		setContentView(container);
	}

	private void initMessageView() {
		messageView = new TextView(context);
		messageView.setGravity(Gravity.CENTER);
		messageView.setTextColor(Color.WHITE);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		messageView.setLayoutParams(layoutParams);
		messageView.setVisibility(View.GONE);
		container.addView(messageView);
	}

	private void initLoadingIcon() {
		// The icon is 70 by 70 raw pixels, not scaled by density. If the image resource is absent,
		// loadDrawable returns null and the view gets no background.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(70, 70);
		params.gravity = Gravity.CENTER;		
		Drawable dialogDrawable = loadDrawable("/images_progressbar/loading.png", LoadingDialog.class);
		loadingImage = new ImageView(context);
		loadingImage.setBackgroundDrawable(dialogDrawable);
		loadingImage.setLayoutParams(params);
		container.addView(loadingImage);
	}

	/**
	 * 加载一个Drawable对象,9-patch图片使用默认的Padding(20,20,20,20)。
	 */
	public static Drawable loadDrawable(String resourceName, Class<?> clazz) {
		// The padding only takes effect when the decoded bitmap carries a nine-patch chunk; plain
		// images ignore it.
		return loadDrawable(resourceName, clazz, new Rect(20, 20, 20, 20));
	}

	/**
	 * 加载一个Drawable对象
	 * 
	 * @param defaultPadding
	 *            当加载的图片是9-patch图片时使用的Padding
	 * @return 资源不存在时返回null
	 */
	public static Drawable loadDrawable(String resourceName, Class<?> clazz, Rect defaultPadding) {
		Drawable drawable = null;
		// Returns null only when the class path has no such resource. A stream that fails to
		// decode still yields a drawable through toDrawable. The stream is closed on every path,
		// and errors from close are dropped.
		InputStream is = clazz.getResourceAsStream(resourceName);
		if (is != null) {
			try {
				Bitmap iconBmp = BitmapFactory.decodeStream(is);
				drawable = toDrawable(iconBmp, defaultPadding);
			} finally {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return drawable;
	}

	/**
	 * 把一个Bitmap对象转换为Drawable
	 * 
	 * @param defaultPadding
	 *            如果bitmap是9-patch图片则用作其Padding.有关该参数的说明请查阅SDK文档中关于NinePatch的说明.
	 */
	public static Drawable toDrawable(Bitmap bmp, Rect defaultPadding) {
		Drawable drawable;
		if (bmp != null) {
			// The chunk is the nine-patch data embedded in the bitmap, if any. isNinePatchChunk
			// decides between a stretchable drawable using the given padding and a plain bitmap
			// drawable.
			byte[] chunk = bmp.getNinePatchChunk();
			if (NinePatch.isNinePatchChunk(chunk)) {
				drawable = new NinePatchDrawable(bmp, chunk, defaultPadding, null);
				((NinePatchDrawable) drawable).setCallback(null);
			} else {
				drawable = new BitmapDrawable(bmp);
			}
		} else {
			// A null bitmap still produces a BitmapDrawable, holding no image, rather than null.
			drawable = new BitmapDrawable(bmp);
		}
		return drawable;
	}
}
