/*
 * Animates a ClipZoomImageView toward a target scale around a fixed pivot. Each run multiplies
 * scaleMatrix by a constant step, calls fixMatrixBounds, applies the matrix, and reposts itself
 * every 16 ms. Once the scale reaches or passes the target, one corrective scale lands on it and
 * isAutoScaling is cleared so a new double tap can start.
 */
package com.caldario.xixinbase.widget;

/**
 * ZoomDoubleTap时，缩放动画执行类
 * 
 */
class ClipZoomAnimator implements Runnable
{
    private float targetScale;
    private float scaleStep;
    private float pivotX;
    private float pivotY;
    final ClipZoomImageView view;

    public ClipZoomAnimator( ClipZoomImageView view , float targetScale , float x , float y )
    {
        this.view = view;
        this.targetScale = targetScale;
        this.pivotX = x;
        this.pivotY = y;
        // The direction is fixed at construction: 7% growth per frame when below the target, 7%
        // shrink otherwise.
        if ( view.getScale() < this.targetScale )
        {
            scaleStep = 1.07f;
        }
        else
        {
            scaleStep = 0.93f;
        }
    }

    @Override
    public void run()
    {
        view.scaleMatrix.postScale( scaleStep , scaleStep , this.pivotX , pivotY );
        view.fixMatrixBounds();
        view.setImageMatrix( view.scaleMatrix );
        float currentScale = view.getScale();
        if ( ( scaleStep > 1f && currentScale < targetScale ) || ( scaleStep < 1f && targetScale < currentScale ) )
        {
            view.postDelayed( this , 16 );
        }
        else
        {
            // 设置为目标缩放值
            float deltaScale = targetScale / currentScale;
            // Corrects any overshoot; for example, target 2.0 reached at 2.1 gives delta 2.0/2.1 ≈
            // 0.952.
            view.scaleMatrix.postScale( deltaScale , deltaScale , this.pivotX , pivotY );
            view.fixMatrixBounds();
            view.setImageMatrix( view.scaleMatrix );
            view.isAutoScaling = false;
        }
    }

}
