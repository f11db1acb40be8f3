/*
 * Builds toasts with a custom icon-and-text layout in one of three looks. These are a square
 * vertical card, a large horizontal bar when the default display is at least 1024 pixels wide, or
 * a small horizontal bar otherwise. Each makeText call checks static state shared by all toasts to
 * decide whether the same text was already let through under three seconds ago. It stores that
 * verdict in the toast so show() can skip it. The error and alert factories build through makeText
 * and then swap the icon with setIconType, which finds the image view by the id makeText gave it.
 * The drawable helpers read class-path PNGs and wrap them as nine-patch or plain drawables.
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
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

public class ToastUtil extends Toast
{
	/**
	 * These fields are shared by every instance. makeText copies shouldShow into each toast, so
	 * show() follows the makeText call that built it.
	 */
	private static long lastShownTime;

	/**
	 * Holds the text of the most recent makeText call, whether or not that toast was allowed to
	 * show. The next text is compared with it using equals.
	 */
	private static CharSequence lastMessage;

	private static boolean shouldShow;

	private Context context;

	/**
	 * Copied from the makeText argument and read by setIconType to choose between the square and
	 * the bar icon sets.
	 */
	private boolean squareStyle = false;

	/**
	 * False when makeText judged this text a repeat; show() then does nothing.
	 */
	private boolean showThis;

	public ToastUtil(Context context)
	{
		super(context);
		this.context = context;
	}

	/**
	 * Needs a toast built by makeText, whose view holds an ImageView with id 1; a toast from the
	 * bare constructor has no such view. Type 0 picks the error image, 1 the alert, 2 the success,
	 * and any other value the default. In square style the default reuses the alert image. A
	 * missing resource gives a null icon, which clears the image.
	 */
	public ToastUtil setIconType(int iconType)
	{
		Drawable icon = null;
		switch (iconType)
		{
		case 0: // 错误
			if (squareStyle)
			{
				icon = loadDrawable("/images_toast/biaoqing.png",
						ToastUtil.class);
			} else
			{
				icon = loadDrawable("/images_toast/libs_cw_dialog_err_icon.png",
						ToastUtil.class);
			}
			break;
		case 1: // 提醒
			if (squareStyle)
			{
				icon = loadDrawable("/images_toast/weixiao.png",
						ToastUtil.class);
			} else
			{
				icon = loadDrawable(
						"/images_toast/libs_cw_dialog_alert_icon.png",
						ToastUtil.class);
			}
			break;
		case 2: // 成功
			if (squareStyle)
			{
				icon = loadDrawable("/images_toast/dagou.png", ToastUtil.class);
			} else
			{
				icon = loadDrawable(
						"/images_toast/libs_cw_dialog_suc_icon.png",
						ToastUtil.class);
			}
			break;
		default:
			if (squareStyle)
			{
				icon = loadDrawable("/images_toast/weixiao.png",
						ToastUtil.class);
			} else
			{
				icon = loadDrawable(
						"/images_toast/libs_cw_dialog_default_icon.png",
						ToastUtil.class);
			}
			break;
		}

		ImageView iconView = (ImageView) getView().findViewById(1);
		iconView.setImageDrawable(icon);
		return this;
	}

	/** Places the toast by gravity alone, e.g. makeText(...).setGravity(Gravity.TOP).show(). */
	public ToastUtil setGravity(int gravity)
	{
		setGravity(gravity, 0, 0);
		return this;
	}

	/**
	 * Always uses the bar looks; the square card is never chosen through this overload.
	 */
	public static ToastUtil makeText(Context context, CharSequence text, int duration)
	{
		return makeText(context, text, duration, false);
	}

	public static ToastUtil makeText(Context context, CharSequence text, int duration, boolean squareStyle)
	{
		// Toasts start centred with no offset; callers can move them afterwards with setGravity.
		ToastUtil toast = new ToastUtil(context);

		toast.setGravity(Gravity.CENTER, 0, 0);

		LinearLayout layout = new LinearLayout(context);

		ImageView icon = new ImageView(context);
		TextView message = new TextView(context);

		// Square card: a vertical column at least 150 by 150 dp, with the icon centred above white
		// 14 sp text.
		if (squareStyle)
		{
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setGravity(Gravity.CENTER_HORIZONTAL);
			// Sizes are given in dp and converted to pixels by the screen density, then truncated
			// by the int cast. At density 1.5, 150 dp becomes 225 px and 45 dp becomes 67 px.
			int heigth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, context.getResources().getDisplayMetrics());
			int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, context.getResources().getDisplayMetrics());
			layout.setMinimumHeight(heigth);
			layout.setMinimumWidth(width);
			layout.setBackgroundDrawable(loadDrawable("/images_toast/toast_bg_square.9.png", ToastUtil.class));
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams.gravity = Gravity.CENTER;
			layout.setLayoutParams(layoutParams);

			icon.setImageDrawable(loadDrawable("/images_toast/weixiao.png", ToastUtil.class));
			int sizeH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, context.getResources().getDisplayMetrics());
			int sizeW = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, context.getResources().getDisplayMetrics());
			icon.setMinimumHeight(sizeH);
			icon.setMinimumWidth(sizeW);
			LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			iconLayoutParams.gravity = Gravity.CENTER;
			int margeTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
			int margeBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
			iconLayoutParams.setMargins(0, margeTop, 0, margeBottom);
			icon.setLayoutParams(iconLayoutParams);

			message.setGravity(Gravity.CENTER);
			// setLines fixes the height at exactly two lines, so longer text is cut and short text
			// leaves a blank line.
			message.setLines(2);
			message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			message.setTextColor(context.getResources().getColor(android.R.color.white));
			message.setText(text);
			LinearLayout.LayoutParams messageLayoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			messageLayoutParams.gravity = Gravity.CENTER;
			int margeLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
			int margeRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
			messageLayoutParams.setMargins(margeLeft, 0, margeRight, 0);
			message.setLayoutParams(messageLayoutParams);
		} else
		{
			// 如果屏幕宽度大于等于1024则显示大Toast
			if (getScreenWidth(context) >= 1024)
			{
				// Large bar: at least 60 by 150 dp, with a 30 dp icon inset 20 dp from the left
				// and dark grey 20 sp text with side margins of 10 dp and 20 dp.
				layout.setOrientation(LinearLayout.HORIZONTAL);
				layout.setGravity(Gravity.CENTER_VERTICAL);
				int heigth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, context.getResources().getDisplayMetrics());
				int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, context.getResources().getDisplayMetrics());
				layout.setMinimumHeight(heigth);
				layout.setMinimumWidth(width);
				layout.setBackgroundDrawable(loadDrawable("/images_toast/toast_bg.9.png", ToastUtil.class));
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParams.gravity = Gravity.CENTER;
				layout.setLayoutParams(layoutParams);

				// Both bar looks start with the alert image; setIconType can replace it later.
				icon.setImageDrawable(loadDrawable("/images_toast/libs_cw_dialog_alert_icon.png", ToastUtil.class));
				LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				iconLayoutParams.gravity = Gravity.CENTER;
				int sizeH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
				int sizeW = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
				icon.setMinimumHeight(sizeH);
				icon.setMinimumWidth(sizeW);
				int marge = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
				iconLayoutParams.setMargins(marge, 0, 0, 0);
				icon.setLayoutParams(iconLayoutParams);

				message.setGravity(Gravity.CENTER);
				message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
				message.setTextColor(0xff333333);
				message.setText(text);
				LinearLayout.LayoutParams messageLayoutParams = new LinearLayout.LayoutParams(	LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				messageLayoutParams.gravity = Gravity.CENTER;
				int margeLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
				int margeRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
				messageLayoutParams.setMargins(margeLeft, 0, margeRight, 0);
				message.setLayoutParams(messageLayoutParams);
			}
			// 显示普通的小Toast
			else
			{
				// Small bar: the same arrangement scaled down to at least 45 by 100 dp, with a 20
				// dp icon inset 10 dp and 14 sp text.
				layout.setOrientation(LinearLayout.HORIZONTAL);
				layout.setGravity(Gravity.CENTER_VERTICAL);
				int heigth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, context.getResources().getDisplayMetrics());
				int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, context.getResources().getDisplayMetrics());
				layout.setMinimumHeight(heigth);
				layout.setMinimumWidth(width);
				layout.setBackgroundDrawable(loadDrawable("/images_toast/toast_bg.9.png", ToastUtil.class));
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParams.gravity = Gravity.CENTER;
				layout.setLayoutParams(layoutParams);

				icon.setImageDrawable(loadDrawable("/images_toast/libs_cw_dialog_alert_icon.png", ToastUtil.class));
				LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				iconLayoutParams.gravity = Gravity.CENTER;
				int sizeH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
				int sizeW = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
				icon.setMinimumHeight(sizeH);
				icon.setMinimumWidth(sizeW);
				int marge = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
				iconLayoutParams.setMargins(marge, 0, 0, 0);
				icon.setLayoutParams(iconLayoutParams);

				message.setGravity(Gravity.CENTER);
				message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				message.setTextColor(0xff333333);
				message.setText(text);
				LinearLayout.LayoutParams messageLayoutParams = new LinearLayout.LayoutParams(	LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				messageLayoutParams.gravity = Gravity.CENTER;
				int margeLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
				int margeRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
				messageLayoutParams.setMargins(margeLeft, 0, margeRight, 0);
				message.setLayoutParams(messageLayoutParams);
			}
		}

		icon.setId(1); // 图标的id，以便能通过 id访问
		// Index 0 puts the icon first: above the text in the square card and to the left of it in
		// the bars.
		layout.addView(icon, 0);
		layout.addView(message);

		toast.setView(layout);
		toast.setDuration(duration);

		// 相同的消息在3秒内只显示一次
		if (lastMessage != null && lastMessage.equals(text))
		{
			// The window is measured from the last time this text was let through, and the test is
			// strict. If the same text is made at 0 ms, 2000 ms and 3500 ms, the first shows. The
			// second is held back without moving the timer. The third shows because 3500 > 3000. A
			// gap of exactly 3000 ms is still held back.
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
			// Different text, or the very first call, always passes and restarts the timer, so two
			// texts made in turns never hold each other back.
			lastShownTime = System.currentTimeMillis();
			shouldShow = true;
		}

		// The verdict is reached here, when the toast is built, not when show() runs. A toast that
		// passes but is never shown still resets the timer for its text.
		lastMessage = text;
		toast.showThis = shouldShow;

		// Set last, so setIconType calls made after makeText returns see the chosen style.
		toast.squareStyle = squareStyle;
		return toast;
	}

	public static ToastUtil makeText(Context context, int stringId, int duration, boolean squareStyle)
	{
		// Looks the text up with getString, so a missing id throws here, unlike the three-argument
		// id overload, which swallows lookup errors.
		return makeText(context, context.getString(stringId), duration, squareStyle);
	}

	@Override
	public void show()
	{
		// Skips display for a repeat; the toast object is still complete and can be configured.
		if (showThis)
		{
			super.show();
		}
	}

	public static ToastUtil makeText(Context context, int stringId, int duration)
	{
		CharSequence text = "";
		try
		{
			// Any exception during lookup is ignored, and the toast is built with the text left at
			// its starting value.
			text = context.getResources().getText(stringId);
		} catch (Exception e)
		{
		}
		return makeText(context, text, duration);
	}

	public static Toast makeError(Context context, int stringId)
	{
		// Long duration with the error icon; the bar look applies because this makeText overload
		// is never square.
		ToastUtil t = makeText(context, stringId, LENGTH_LONG);
		t.setIconType(0);
		return t;
	}

	/**
	 * 生成一个居中的Toast
	 */
	public static Toast makeCentered(Context context, int stringId)
	{
		// makeText already centres every toast, so this re-applies the same centre gravity with
		// zero offsets to an error toast.
		Toast t = makeError(context, stringId);
		t.setGravity(Gravity.CENTER, 0, 0);
		return t;
	}

	public static Toast makeError(Context context, CharSequence text)
	{
		ToastUtil t = makeText(context, text, LENGTH_LONG);
		t.setIconType(0);
		return t;
	}

	public static Toast makeAlert(Context context, CharSequence text)
	{
		// Same as makeError for text, but with the alert icon.
		ToastUtil t = makeText(context, text, LENGTH_LONG);
		t.setIconType(1);
		return t;
	}

	/**
	 * 获得屏幕像素宽度
	 */
	@SuppressWarnings("deprecation")
	private static int getScreenWidth(Context context)
	{
		Display display = getDisplay(context);
		// Display.getWidth is deprecated and reports the pixel width of the default display; the
		// result chooses between the large and small bars in makeText.
		return display.getWidth();
	}

	/**
	 * 获得Display对象
	 */
	private static Display getDisplay(Context context)
	{
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		return wm.getDefaultDisplay();
	}

	/**
	 * 加载一个Drawable对象,9-patch图片不使用额外的Padding。
	 */
	public static Drawable loadDrawable(String resourceName, Class<?> clazz)
	{
		// When a nine-patch is set as a view background, its padding becomes the view's padding,
		// so zero here adds no inset around the icon and text.
		return loadDrawable(resourceName, clazz, new Rect(0, 0, 0, 0));
	}

	public static Drawable loadDrawable(String resourceName, Class<?> clazz, Rect defaultPadding)
	{
		Drawable drawable = null;
		// Returns null only when the class path has no such resource. The stream is closed on
		// every path, and errors from close are dropped.
		InputStream is = clazz.getResourceAsStream(resourceName);
		if (is != null)
		{
			try
			{
				Bitmap iconBmp = BitmapFactory.decodeStream(is);
				drawable = createDrawable(iconBmp, defaultPadding);
			} finally
			{
				try
				{
					is.close();
				} catch (IOException e)
				{
				}
			}
		}
		return drawable;
	}

	/**
	 * 把一个Bitmap对象转换为Drawable
	 * 
	 * @param defPadding
	 *            如果bitmap是9-patch图片则用作其Padding.有关该参数的说明请查阅SDK文档中关于NinePatch的说明.
	 */
	public static Drawable createDrawable(Bitmap bmp, Rect defPadding)
	{
		Drawable drawable;
		if (bmp != null)
		{
			// A chunk that passes isNinePatchChunk yields a stretchable drawable using defPadding;
			// anything else is wrapped as a plain bitmap.
			byte[] chunk = bmp.getNinePatchChunk();
			if (NinePatch.isNinePatchChunk(chunk))
			{
				drawable = new NinePatchDrawable(bmp, chunk, defPadding, null);
				((NinePatchDrawable) drawable).setCallback(null);
			} else
			{
				drawable = new BitmapDrawable(bmp);
			}
		} else
		{
			// A failed decode still returns a BitmapDrawable with no image, never null.
			drawable = new BitmapDrawable(bmp);
		}
		return drawable;
	}
}
