/*
 * Connects a surface's lifecycle to the camera through the CameraManager singleton. When the
 * surface is created, it notifies the optional listener, gives the holder to the manager as the
 * preview display and starts the preview asynchronously. When the surface is destroyed, it
 * notifies the listener and releases the camera. A size change starts a SurfaceChangedTask on a
 * new thread, but only when frame processing has been enabled and both dimensions are positive.
 */
package com.caldario.zuoyelib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.caldario.libs.utils.Logger;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback
{
    private SurfaceHolder holder;
    
    private boolean processFrames;
    private boolean surfaceReady;
    
    PreviewCallback createdListener;
    
    public CameraPreview(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initHolder();
    }
    
    public CameraPreview(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initHolder();
    }
    
    public CameraPreview(Context context)
    {
        super(context);
        initHolder();
    }
    
    void initHolder()
    {
        holder = getHolder();
        holder.addCallback(this);
        // Push buffers are what a camera preview surface needs on older platform releases; later
        // releases pick the type automatically and ignore this call.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }
    
    public void setProcessFrames(boolean doProcess)
    {
        processFrames = doProcess;
    }
    
    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        Logger.log("CameraPreview", "surfaceCreated");
        if (createdListener != null)
        {
            createdListener.onStart();
        }
        // The preview display has to be attached before the preview starts, so these two calls
        // must keep this order.
        CameraManager.getInstance().setPreviewDisplay(holder);
        
        CameraManager.getInstance().startPreviewAsync(getContext());
        
        surfaceReady = true;
        
        Log.i("debug", "surfaceCreated");
        
    }
    
    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        if (createdListener != null)
        {
            createdListener.onStop();
        }
        CameraManager.getInstance().release();
        Log.i("debug", "surfaceDestroyed");
        surfaceReady = false;
    }
    
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height)
    {
        
        // processFrames starts false, so nothing is spawned until setProcessFrames(true) is
        // called, and a zero width or height is skipped.
        if (width > 0 && height > 0 && processFrames)
        {
            // Every qualifying size change starts its own thread, so several changes in a row give
            // several concurrent tasks.
            new Thread(new SurfaceChangedTask(this, width, height)).start();
        }
        
    }
    
    public void setCreatedListener(PreviewCallback listener)
    {
        this.createdListener = listener;
    }
    
}
