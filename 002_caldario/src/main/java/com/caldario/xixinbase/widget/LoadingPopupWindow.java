/*
 * Focusable popup that shows a loading view centred over the Activity's content. show builds the
 * view tree, displays it centred on android.R.id.content and fades it in. hide only starts a
 * fade-out, and LoadingAnimationListener and LoadingDismissTask then dismiss the popup. The fade
 * runs on a transparent mask view, whose listener also starts the spinning of centerView. A
 * separate bounds-only check tells whether an image file exceeds a size cap derived from the
 * screen height.
 */
package com.caldario.xixinbase.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.caldario.libs.utils.DeviceUtils;
import com.caldario.xixinbase.LayoutRes;
import com.caldario.xixinbase.ViewIds;

@SuppressWarnings( "deprecation" )
public class LoadingPopupWindow extends PopupWindow
{
    /**
     * Created in init; LoadingAnimationListener uses it to post the delayed dismissal.
     */
    Handler handler;
    /**
     * Fade duration in milliseconds, used for both show and hide.
     */
    private final int animDuration = 300;
    private ImageView maskView;
    private Context context;
    private TextView progressView;
    private TextView titleView;
    /**
     * Package-visible so the animation listener and the dismiss task can start and clear its
     * rotation.
     */
    View centerView;
    private RelativeLayout container;
    private View anchorView;
    /**
     * Size cap in pixels for isImageSmallEnough; init lowers it to the screen height when that is
     * below 1100.
     */
    private int maxSize = 1100;

    public LoadingPopupWindow( Context context )
    {
        // The RelativeLayout passed here is replaced by setContentView in buildView.
        super( new RelativeLayout( context ) , LayoutParams.FILL_PARENT , LayoutParams.FILL_PARENT , true );
        this.context = context;
        init();
    }

    private void init()
    {
    	// Example: a 960 px screen gives maxSize 960, while a 1920 px screen is capped at 1100.
    	maxSize = DeviceUtils.getScreenHeight();
    	if (maxSize>1100) {
    		maxSize = 1100;
		}
        // Transparent background, so only the inflated loading layout is visible.
        this.setBackgroundDrawable( new ColorDrawable( 0 ) );
        this.setFocusable( true );
        handler = new Handler();
    }

    /**
     * Called on every show, so the views from an earlier show are replaced by a fresh tree.
     */
    public void buildView()
    {
        this.setOutsideTouchable( true );
        // The context must be an Activity; its content root becomes the anchor for showAtLocation.
        anchorView = ( (Activity) context ).getWindow().findViewById( android.R.id.content );
        // Replaces the FILL_PARENT size given in the constructor with a 60dp square.
        this.setHeight( DeviceUtils.dipToPx( 60.0f ) );
        this.setWidth( DeviceUtils.dipToPx( 60.0f ) );
        container = new RelativeLayout( context );

        maskView = new ImageView( context );
        // Fully transparent; the view exists to carry the alpha animation and its listener.
        maskView.setBackgroundColor( Color.parseColor( "#00000000" ) );
        maskView.setScaleType( ScaleType.FIT_XY );
        container.addView( maskView , LayoutParams.WRAP_CONTENT , LayoutParams.WRAP_CONTENT );

        View v = LayoutInflater.from( context ).inflate( LayoutRes.loading_contentview , null );
        progressView = (TextView) v.findViewById( ViewIds.tv_progress );
        titleView = (TextView) v.findViewById( ViewIds.tv_title );
        centerView = v.findViewById( ViewIds.center_view );
        // Centres the inflated loading layout inside the container.
        LayoutParams params = new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
        params.addRule( RelativeLayout.CENTER_IN_PARENT );
        container.addView( v , params );
        this.setContentView( container );
    }

    @Override
    public void dismiss()
    {
        super.dismiss();
    }

    public void hide()
    {
        // The popup is dismissed only after the fade-out ends, through LoadingAnimationListener.
        animateFade( false );
    }

    public void show()
    {
        // buildView must run first, so that anchorView and maskView exist.
        buildView();
        this.showAtLocation( anchorView , Gravity.CENTER , 0 , 0 );
        animateFade( true );
    }

    /**
     * 隐藏或显示动画
     * @param show true为显示
     */
    private void animateFade( boolean show )
    {
        AlphaAnimation anim = null;
        if ( show )
        {
            anim = new AlphaAnimation( 0.0f , 1.0f );
        }
        else
        {
            anim = new AlphaAnimation( 1.0f , 0.0f );
        }
        anim.setDuration( animDuration );
        anim.setAnimationListener( new LoadingAnimationListener( this, show ) );
        // If buildView has never run, maskView is null, no animation starts and the listener never
        // dismisses.
        if ( maskView != null )
        {
            maskView.startAnimation( anim );
        }
    }

    public void onShown()
    {
    }

    /**
     * 判断图片大小是否超过限制尺寸
     * @param path 图片路径
     * @return 宽和高都超过限制尺寸返回false,否则返回true
     */
    public boolean isImageSmallEnough( String path )
    {
    	// inJustDecodeBounds reads only the dimensions into outWidth and outHeight, without
    	// allocating pixels.
    	BitmapFactory.Options opt = new BitmapFactory.Options();
    	opt.inJustDecodeBounds = true;
    	BitmapFactory.decodeFile(path, opt);
		// Both sides must exceed maxSize + 200. With maxSize 1100, a 1400x1400 image returns
		// false, while a 1400x1000 image returns true.
		if (opt.outHeight>maxSize+200 && opt.outWidth>maxSize+200) {
			return false;
		}
    	return true;
    }
}
