/*
 * Replaces a ProgressDialog's content with a code-built horizontal row of a spinning icon followed
 * by an optional message. The constructor builds the row, but it is installed as content only in
 * show(). The message view stays hidden until setMessage is first called, and each show restarts
 * an endless rotation of the icon. Its drawable helpers match those in CustomToast except for a
 * default padding of 20 px per side.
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
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class LoadingDialog extends ProgressDialog
{
	private ImageView loadingImage;
	private TextView messageView;
	private LinearLayout container;
	private Context context;

	public LoadingDialog(Context context)
	{
		super(context);
		this.context = context;
		// This lets the back key dismiss the dialog.
		setCancelable(true);
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		container.setGravity(Gravity.CENTER_VERTICAL);
		container.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));

		// The icon must be added before the message so that it sits on the left; both methods
		// require container to exist first.
		initLoadingIcon();
		initMessageView();
	}

	@Override
	public void setMessage(CharSequence message)
	{
		// super is not called, so text goes only to this custom view, which is the content that
		// show() installs.
		messageView.setText(message);
		messageView.setVisibility(View.VISIBLE);
	}

	public void setMessageResId(int id)
	{
		String message = context.getString(id);
		setMessage(message);
	}

	@Override
	public void show()
	{

		super.show();
		// The animation runs from 0 to 357 degrees about the icon's centre. Repeat count -1
		// repeats it without end, at 2000 ms per turn, and the linear interpolator keeps the speed
		// constant.
		RotateAnimation anim = new RotateAnimation(0, 357,
				RotateAnimation.RELATIVE_TO_SELF, 0.5F,
				RotateAnimation.RELATIVE_TO_SELF, 0.5F);
		// Clearing first drops any rotation left from an earlier show before the new one is
		// attached.
		loadingImage.clearAnimation();
		loadingImage.setAnimation(anim);
		anim.setRepeatCount(-1);
		anim.setDuration(2000);
		anim.setFillAfter(false);
		anim.setInterpolator(new LinearInterpolator());
		anim.startNow();
		// The container is set as content on every show, after super.show().
		setContentView(container);
	}

	private void initMessageView()
	{
		messageView = new TextView(context);
		messageView.setGravity(Gravity.CENTER);
		messageView.setTextColor(Color.WHITE);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		localLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		messageView.setLayoutParams(localLayoutParams);
		// GONE takes no space, so a dialog without a message shows only the icon.
		messageView.setVisibility(View.GONE);
		container.addView(messageView);

	}

	private void initLoadingIcon()
	{
		// These are 70 raw pixels, not dp, so the icon's physical size varies with screen density.
		LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(70,
				70);
		iconLp.gravity = Gravity.CENTER;

		Drawable loadingDrawable = loadDrawable("/images_progressbar/loading.png",
				LoadingDialog.class);
		loadingImage = new ImageView(context);
		// As a background, the image is scaled to fill the 70 by 70 box, and that view is the one
		// rotated in show().
		loadingImage.setBackgroundDrawable(loadingDrawable);
		loadingImage.setLayoutParams(iconLp);
		container.addView(loadingImage);
	}

	public static Drawable loadDrawable(String filePath, Class<?> clz)
	{
		// The default padding here is 20 px on each side, which matters only when the image
		// carries a nine-patch chunk.
		return loadDrawable(filePath, clz, new Rect(20, 20, 20, 20));
	}

	public static Drawable loadDrawable(String filePath, Class<?> clz,
			Rect padding)
	{
		InputStream inputStream = clz.getResourceAsStream(filePath);

		if (inputStream == null)
			return null;
		try
		{
			return toDrawable(BitmapFactory.decodeStream(inputStream), padding);
		}
		finally
		{
			try
			{
				inputStream.close();
			}
			catch (IOException e)
			{
			}
		}

	}

	public static Drawable toDrawable(Bitmap bitmap, Rect padding)
	{
		if (bitmap != null)
		{
			byte[] ninePatchChunk = bitmap.getNinePatchChunk();
			// With no valid chunk, including a null bitmap, the code falls through to a plain
			// BitmapDrawable.
			if (NinePatch.isNinePatchChunk(ninePatchChunk))
			{
				NinePatchDrawable drawable = new NinePatchDrawable(bitmap,
						ninePatchChunk, padding, null);
				drawable.setCallback(null);
				return drawable;
			}
		}
		return new BitmapDrawable(bitmap);
	}
}
