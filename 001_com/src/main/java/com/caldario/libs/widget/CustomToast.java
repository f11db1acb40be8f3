/*
 * Builds Android toasts whose view is assembled in code as a LinearLayout holding an icon and a
 * message, with every image read as a classpath resource rather than an Android resource.
 * buildToast picks one of three layouts (square, screens at least 1024 px wide, and narrower
 * screens). It gives the icon view id 1 so that setIconType can find it later, and it records the
 * last message and its time in static fields. show() checks a static flag written by the most
 * recent buildToast call. Building a toast with the same text again within 3000 ms therefore
 * suppresses it, and each show should follow its own build before any other build happens.
 */
package com.caldario.libs.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

public class CustomToast extends Toast
{
	private Context context;
	/**
	 * These three statics are shared by every instance. They hold the time the last displayed text
	 * was accepted, the last text built (shown or not), and the verdict of the latest build.
	 */
	private static long lastShownTime;
	private static CharSequence lastText;
	private static boolean shouldShow;
	/**
	 * Selects which icon set setIconType uses. It is assigned only at the end of buildToast, so
	 * icon choice is correct only after building.
	 */
	private boolean square;

	public CustomToast(Context context)
	{
		super(context);
		this.context = context;
	}

	/**
	 * Type 0, 1 and 2 each map to their own pair of images, and any other value falls to a default
	 * pair; square picks the first image of the pair. This requires a view built by buildToast: a
	 * toast made with the bare constructor has no view, so getView() returns null here. A missing
	 * image yields null from loadDrawable, which clears the icon.
	 */
	public CustomToast setIconType(int type)
	{
		Drawable resId = null;
		switch (type)
		{
		case 0:
			if (square)
			{
				resId = loadDrawable("/images_toast/biaoqing.png",
						CustomToast.class);
			} else
			{
				resId = loadDrawable("/images_toast/libs_cw_dialog_err_icon.png",
						CustomToast.class);
			}

			break;
		case 1:
			if (square)
			{
				resId = loadDrawable("/images_toast/weixiao.png",
						CustomToast.class);
			} else
			{
				resId = loadDrawable("/images_toast/libs_cw_dialog_alert_icon.png",
						CustomToast.class);
			}
			break;
		case 2:
			if (square)
			{
				resId = loadDrawable("/images_toast/dagou.png",
						CustomToast.class);
			} else
			{
				resId = loadDrawable("/images_toast/libs_cw_dialog_suc_icon.png",
						CustomToast.class);
			}
			break;
		default:
			if (square)
			{
				resId = loadDrawable("/images_toast/weixiao.png",
						CustomToast.class);
			} else
			{
				resId = loadDrawable("/images_toast/libs_cw_dialog_default_icon.png",
						CustomToast.class);
			}
			break;
		}

		// Id 1 was assigned to the ImageView in buildToast; that id is the only link between the
		// two methods.
		View v = getView();
		((ImageView) v.findViewById(1)).setImageDrawable(resId);
		return this;
	}

	public static CustomToast buildToast(Context context, CharSequence msg,
			int duration)
	{

		// Passing false means the result always uses one of the two rectangular layouts.
		return buildToast(context, msg, duration, false);
	}

	public static CustomToast buildToast(Context context, CharSequence msg,
			int duration, boolean isSquare)
	{
		CustomToast toast = new CustomToast(context);
		toast.setGravity(Gravity.CENTER, 0, 0);
		LinearLayout bgLayout = new LinearLayout(context);
		ImageView image = new ImageView(context);
		TextView textView = new TextView(context);
		// Sizes below are given in dp or sp and converted with the display metrics. For example,
		// 150 dp at density 2.0 gives 300.0, which the int cast truncates to 300 px.
		if (isSquare)
		{
			bgLayout.setOrientation(LinearLayout.VERTICAL);
			bgLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			bgLayout.setMinimumHeight((int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP,
					150,
					context.getResources().getDisplayMetrics()));
			bgLayout.setMinimumWidth((int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP,
					150,
					context.getResources().getDisplayMetrics()));
			bgLayout.setBackgroundDrawable(loadDrawable("/images_toast/toast_bg_square.9.png",
					CustomToast.class));

			LinearLayout.LayoutParams bgLP = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			bgLP.gravity = Gravity.CENTER;
			bgLayout.setLayoutParams(bgLP);

			image.setImageDrawable(loadDrawable("/images_toast/weixiao.png",
					CustomToast.class));
			image.setMinimumHeight((int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP,
					45,
					context.getResources().getDisplayMetrics()));
			image.setMinimumWidth((int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP,
					45,
					context.getResources().getDisplayMetrics()));
			LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			iconLp.gravity = Gravity.CENTER;
			iconLp.setMargins(0, (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP,
					20,
					context.getResources().getDisplayMetrics()), 0, (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP,
					10,
					context.getResources().getDisplayMetrics()));
			image.setLayoutParams(iconLp);

			textView.setGravity(Gravity.CENTER);
			// The square layout reserves exactly two text lines so that the box keeps a steady
			// height whatever the message length.
			textView.setLines(2);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			textView.setTextColor(context.getResources()
					.getColor(android.R.color.white));
			textView.setText(msg);
			LinearLayout.LayoutParams strLP = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			strLP.gravity = Gravity.CENTER;
			strLP.setMargins((int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP,
					10,
					context.getResources().getDisplayMetrics()), 0, (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP,
					10,
					context.getResources().getDisplayMetrics()), 0);
			textView.setLayoutParams(strLP);
		} else if (getScreenWidth(context) >= 1024)
		{
			// This branch runs when the default display is at least 1024 raw pixels wide (pixels,
			// not dp). It uses a taller 60 dp background, a 30 dp icon and 20 sp dark text.
			bgLayout.setOrientation(LinearLayout.HORIZONTAL);
			bgLayout.setGravity(Gravity.CENTER_VERTICAL);
			bgLayout.setMinimumHeight((int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP,
					60,
					context.getResources().getDisplayMetrics()));
			bgLayout.setMinimumWidth((int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP,
					150,
					context.getResources().getDisplayMetrics()));
			bgLayout.setBackgroundDrawable(loadDrawable("/images_toast/toast_bg.9.png",
					CustomToast.class));

			LinearLayout.LayoutParams bgLP = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			bgLP.gravity = Gravity.CENTER;
			bgLayout.setLayoutParams(bgLP);

			image.setImageDrawable(loadDrawable("/images_toast/libs_cw_dialog_alert_icon.png",
					CustomToast.class));
			LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			iconLp.gravity = Gravity.CENTER;
			image.setMinimumHeight((int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP,
					30,
					context.getResources().getDisplayMetrics()));
			image.setMinimumWidth((int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP,
					30,
					context.getResources().getDisplayMetrics()));
			iconLp.setMargins((int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP,
					20,
					context.getResources().getDisplayMetrics()), 0, 0, 0);
			image.setLayoutParams(iconLp);

			textView.setGravity(Gravity.CENTER);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			textView.setTextColor(0xFF333333);
			textView.setText(msg);
			LinearLayout.LayoutParams strLP = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			strLP.gravity = Gravity.CENTER;
			strLP.setMargins((int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP,
					10,
					context.getResources().getDisplayMetrics()), 0, (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP,
					20,
					context.getResources().getDisplayMetrics()), 0);
			textView.setLayoutParams(strLP);
		} else
		{
			// Smaller screens get a 45 dp high, 100 dp wide minimum box with a 20 dp icon and 14
			// sp text.
			bgLayout.setOrientation(LinearLayout.HORIZONTAL);
			bgLayout.setGravity(Gravity.CENTER_VERTICAL);
			bgLayout.setMinimumHeight((int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP,
					45,
					context.getResources().getDisplayMetrics()));
			bgLayout.setMinimumWidth((int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP,
					100,
					context.getResources().getDisplayMetrics()));
			bgLayout.setBackgroundDrawable(loadDrawable("/images_toast/toast_bg.9.png",
					CustomToast.class));

			LinearLayout.LayoutParams bgLP = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			bgLP.gravity = Gravity.CENTER;
			bgLayout.setLayoutParams(bgLP);

			image.setImageDrawable(loadDrawable("/images_toast/libs_cw_dialog_alert_icon.png",
					CustomToast.class));
			LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			iconLp.gravity = Gravity.CENTER;
			image.setMinimumHeight((int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP,
					20,
					context.getResources().getDisplayMetrics()));
			image.setMinimumWidth((int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP,
					20,
					context.getResources().getDisplayMetrics()));
			iconLp.setMargins((int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP,
					10,
					context.getResources().getDisplayMetrics()), 0, 0, 0);
			image.setLayoutParams(iconLp);

			textView.setGravity(Gravity.CENTER);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			textView.setTextColor(0xFF333333);
			textView.setText(msg);
			LinearLayout.LayoutParams strLP = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			strLP.gravity = Gravity.CENTER;
			strLP.setMargins((int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP,
					10,
					context.getResources().getDisplayMetrics()), 0, (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP,
					20,
					context.getResources().getDisplayMetrics()), 0);
			textView.setLayoutParams(strLP);
		}

		// Adding the image at index 0 puts it before the text, which is left in the horizontal
		// layouts and on top in the square one.
		image.setId(1);
		bgLayout.addView(image, 0);
		bgLayout.addView(textView);
		toast.setView(bgLayout);
		toast.setDuration(duration);
		// This is the duplicate filter. Example: "Saved" built at t=0 shows and sets
		// lastShownTime=0. Built again at t=2000, 2000 is not over 3000, so it is suppressed and
		// the time stays 0. At t=3500 it shows and the time resets to 3500. Any different text, or
		// a first build, always shows.
		if (lastText != null)
		{
			if (lastText.equals(msg))
			{
				if (System.currentTimeMillis() - lastShownTime > 3000)
				{
					lastShownTime = System.currentTimeMillis();
					shouldShow = true;
				} else
				{
					shouldShow = false;
				}

			} else
			{
				lastShownTime = System.currentTimeMillis();
				shouldShow = true;
			}

		} else
		{
			lastShownTime = System.currentTimeMillis();
			shouldShow = true;
		}
		// lastText is updated even for suppressed builds, but lastShownTime is not, so the 3000 ms
		// window counts from the last accepted build.
		lastText = msg;
		// This is set last; the create* factories call setIconType only after buildToast returns,
		// so they see the right icon set.
		toast.square = isSquare;
		return toast;
	}

	public static CustomToast buildToast(Context context, int strId,
			int duration, boolean isSquare)
	{
		// getString throws if strId is not a string resource, unlike buildToastFromRes, which
		// swallows the failure.
		return buildToast(context, context.getString(strId), duration, isSquare);
	}

	@Override
	public void show()
	{
		// Because shouldShow is static, a later buildToast of any toast decides whether an
		// earlier-built instance shows.
		if (shouldShow)
			super.show();
	}

	public static CustomToast buildToastFromRes(Context context, int strId,
			int duration)
	{
		// If resolving strId throws for any reason, the empty string stays and the toast is still
		// built and returned.
		CharSequence msg = "";
		try
		{
			msg = context.getResources().getText(strId);
		} catch (Exception e)
		{
		}
		return buildToast(context, msg, duration);
	}

	public static Toast createErrorToast(Context context, int strId)
	{
		// The factories build with LENGTH_LONG and then set the icon type; these resource-id
		// variants always use the non-square layout.
		CustomToast toast = buildToastFromRes(context, strId, Toast.LENGTH_LONG);
		toast.setIconType(0);
		return toast;
	}

	public static Toast createErrorToast(Context context, CharSequence msg)
	{
		CustomToast toast = buildToast(context, msg, Toast.LENGTH_LONG);
		toast.setIconType(0);
		return toast;
	}

	public static Toast createAlertToast(Context context, int strId)
	{
		CustomToast toast = buildToastFromRes(context, strId, Toast.LENGTH_LONG);
		toast.setIconType(1);
		return toast;
	}

	public static Toast createCenteredAlertToast(Context context, int strId)
	{
		Toast toast = createAlertToast(context, strId);
		toast.setGravity(Gravity.CENTER, 0, 0);
		return toast;
	}

	/**
	 * This is the only factory that builds a square toast; it goes through the getString overload,
	 * so a bad strId propagates as an exception.
	 */
	public static Toast createSquareErrorToast(Context context, int strId)
	{
		CustomToast toast = buildToast(context,
				strId,
				Toast.LENGTH_LONG,
				true);
		toast.setIconType(0);
		toast.setGravity(Gravity.CENTER, 0, 0);
		return toast;
	}

	private static int getScreenWidth(Context context)
	{
		// Display.getWidth reports raw pixels for the current rotation, so the same device can
		// switch layouts between portrait and landscape.
		return getDisplay(context).getWidth();
	}

	private static Display getDisplay(Context context)
	{
		WindowManager wm = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
		return wm.getDefaultDisplay();
	}

	public static Drawable loadDrawable(String filePath, Class<?> clz)
	{
		// The default zero padding means a nine-patch image adds no padding beyond what the layout
		// sets.
		return loadDrawable(filePath, clz, new Rect(0, 0, 0, 0));
	}

	public static Drawable loadDrawable(String filePath, Class<?> clz,
			Rect padding)
	{
		// Class.getResourceAsStream resolves a leading-slash path from the classpath root; null
		// means the image is not packaged, and that null is passed back to the caller.
		InputStream inputStream = clz.getResourceAsStream(filePath);
		if (inputStream == null)
			return null;
		try
		{
			// The finally block closes the stream whether decoding succeeds or throws, and close
			// failures are ignored.
			return toDrawable(BitmapFactory.decodeStream(inputStream), padding);
		} finally
		{
			try
			{
				inputStream.close();
			} catch (IOException e)
			{
			}
		}

	}

	public static Drawable toDrawable(Bitmap bitmap, Rect padding)
	{
		// A bitmap carrying a valid nine-patch chunk becomes a stretchable NinePatchDrawable with
		// the given padding. Anything else, including a null bitmap from a failed decode, goes to
		// the BitmapDrawable constructor.
		if (bitmap != null)
		{
			byte[] ninePatchChunk = bitmap.getNinePatchChunk();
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
