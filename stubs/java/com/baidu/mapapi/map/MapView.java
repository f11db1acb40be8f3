package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Stand-in for the Baidu map view (the SDK can't be had): a plain background with the map's
 * markers (their icons, or a dot) and the user's position; taps reach the map's listeners.
 */
public class MapView extends FrameLayout {
	private final BaiduMap map = new BaiduMap(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MapView(Context context) {
		super(context);
		init(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public MapView(Context context, BaiduMapOptions options) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		BitmapDescriptorFactory.context = context.getApplicationContext();
		setWillNotDraw(false);
	}

	public BaiduMap getMap() {
		return map;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
		map.clear();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.rgb(0xEE, 0xEB, 0xE3));
		for (Overlay o : map.overlays) {
			if (o instanceof Marker && ((Marker) o).position != null) {
				Marker m = (Marker) o;
				Point p = map.getProjection().toScreenLocation(m.position);
				if (m.icon != null && m.icon.bitmap != null)
					canvas.drawBitmap(m.icon.bitmap, p.x - m.icon.bitmap.getWidth() / 2f,
							p.y - m.icon.bitmap.getHeight(), null);
				else {
					paint.setColor(Color.RED);
					canvas.drawCircle(p.x, p.y, 10, paint);
				}
			}
		}
		MyLocationData me = map.getLocationData();
		if (me != null && map.isMyLocationEnabled()) {
			Point p = map.getProjection().toScreenLocation(new com.baidu.mapapi.model.LatLng(me.latitude, me.longitude));
			paint.setColor(Color.BLUE);
			canvas.drawCircle(p.x, p.y, 12, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			map.tap(event.getX(), event.getY());
			return true;
		}
		return event.getAction() == MotionEvent.ACTION_DOWN || super.onTouchEvent(event);
	}
}
