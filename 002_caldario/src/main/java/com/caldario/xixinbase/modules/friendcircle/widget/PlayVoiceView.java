/*
 * Shows a voice message's playback state through a looping animation, a duration text, a download
 * spinner and a download-failed icon. The inflated layout holds a rectangle variant and a round
 * variant. bindViews points the fields at the rectangle views, and useRoundLayout swaps them to
 * the round ones. setState then drives visibility and the animation for PLAY, STOP, DOWNLOADING
 * and FAIL through setAnimating and setAnimation.
 */
package com.caldario.xixinbase.modules.friendcircle.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldario.xixinbase.LayoutRes;
import com.caldario.xixinbase.ViewIds;

public class PlayVoiceView extends LinearLayout
{
    
    private ImageView voiceAnim;
    
    private TextView timeText;
    
    private ProgressBar progress;
    
    private ImageView downloadFailed;
    
    /**
     * Bound only by useRoundLayout and read only in round mode, so it stays null otherwise.
     */
    private ImageView voiceAnimBg;
    
    private boolean roundMode;
    
    public PlayVoiceView(Context context)
    {
        super(context);
        init(context);
    }
    
    public PlayVoiceView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }
    
    private void init(Context context)
    {
        inflate(context, LayoutRes.voice_layout, this);
        bindViews();
    }
    
    private void bindViews()
    {
        voiceAnim = (ImageView) findViewById(ViewIds.iv_voice_anim);
        timeText = (TextView) findViewById(ViewIds.tv_voice_timeout);
        progress = (ProgressBar) findViewById(ViewIds.download_voice);
        downloadFailed = (ImageView) findViewById(ViewIds.iv_download_failed);
    }
    
    /**
     * Call this before setState so later states drive the round views; timeText is not rebound, so
     * setTime still writes to the rectangle layout's text view.
     */
    public void useRoundLayout()
    {
        findViewById(ViewIds.rectangle_playview_layout).setVisibility(View.GONE);
        findViewById(ViewIds.round_playview_layout).setVisibility(View.VISIBLE);
        voiceAnim = (ImageView) findViewById(ViewIds.round_iv_voice_anim);
        progress = (ProgressBar) findViewById(ViewIds.round_download_voice);
        downloadFailed = (ImageView) findViewById(ViewIds.round_iv_download_failed);
        voiceAnimBg = (ImageView) findViewById(ViewIds.round_iv_voice_anim_bg);
        roundMode = true;
    }
    
    public void setTime(String count)
    {
        timeText.setText(count);
    }
    
    /**
     * Starts or stops the voice animation; does nothing when the given view is null.
     * eg: player.setAnimation(iv, false);
     */
    public void setAnimation(ImageView itemTo, boolean isKeep)
    {
        
        // The argument is only checked for null. The animation always comes from voiceAnim's
        // drawable, which must be an AnimationDrawable or the cast throws.
        if (itemTo == null)
        {
            return;
        }
        
        AnimationDrawable ad = (AnimationDrawable) voiceAnim.getDrawable();
        // Loops rather than playing once, so the animation keeps running until it is stopped.
        ad.setOneShot(false);
        if (isKeep)
        {
            if (!ad.isRunning())
            {
                ad.start();
            }
        }
        else
        {
            if (ad.isRunning())
            {
                ad.stop();
                // Resetting to frame 0 makes a stopped view show the first frame.
                ad.selectDrawable(0);
            }
        }
    }
    
    public void setState(VoiceState state)
    {
        // A null or any other state changes nothing.
        if (state == VoiceState.PLAY)
        {
            
            this.setAnimating(false);
            this.setAnimation(voiceAnim, true);
            progress.setVisibility(View.INVISIBLE);
            downloadFailed.setVisibility(View.INVISIBLE);
        }
        else if (state == VoiceState.STOP)
        {
            this.setAnimating(false);
            this.setAnimation(voiceAnim, false);
            progress.setVisibility(View.INVISIBLE);
            downloadFailed.setVisibility(View.INVISIBLE);
        }
        else if (state == VoiceState.DOWNLOADING)
        {
            // In round mode this swaps the animated icon for its background image while the
            // spinner shows.
            this.setAnimating(true);
            progress.setVisibility(View.VISIBLE);
            this.setAnimation(voiceAnim, false);
            downloadFailed.setVisibility(View.INVISIBLE);
        }
        else if (state == VoiceState.FAIL)
        {
            // Any later state makes voiceAnim visible again through setAnimating, in both
            // layouts.
            voiceAnim.setVisibility(View.GONE);
            downloadFailed.setVisibility(View.VISIBLE);
            progress.setVisibility(View.INVISIBLE);
            this.setAnimation(voiceAnim, false);
        }
    }
    
    /**
     * Round mode shows either the animation or its background, never both; the rectangle layout
     * only ever makes the animation visible.
     */
    private void setAnimating(boolean animating)
    {
        if (roundMode)
        {
            if (animating)
            {
                voiceAnim.setVisibility(View.GONE);
                voiceAnimBg.setVisibility(View.VISIBLE);
            }
            else
            {
                voiceAnim.setVisibility(View.VISIBLE);
                voiceAnimBg.setVisibility(View.GONE);
            }
        }
        else
        {
            voiceAnim.setVisibility(View.VISIBLE);
        }
    }
    
}
