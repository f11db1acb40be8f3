/*
 * Popup that hosts a press-to-record voice UI. It wires a VoiceRecorder to the say button and mic
 * icon. As the recorder's RecordStateListener, it swaps the mic, delete icon and tip text as the
 * finger enters or leaves the cancel area. A Chronometer starts with the recording; through
 * VoiceRecordTickListener it counts elapsedSeconds and stops the recorder at maxDuration. A
 * finished recording keeps its path and seconds for getVoicePath and getDuration and closes the
 * popup; a canceled one deletes the file, clears those values and stays open.
 */
package com.caldario.xixinbase.widget;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.DrawableRes;
import com.caldario.xixinbase.StringIds;
import com.caldario.xixinbase.ViewIds;
import com.caldario.xixinbase.util.RecordStateListener;

import java.io.File;

public class VoiceRecordPopup extends PopupWindow implements View.OnClickListener , RecordStateListener
{
    private View contentView;
    private Button button;
    private Context context;
    /**
     * Package-visible so VoiceRecordTickListener can stop the recording at the limit.
     */
    com.caldario.xixinbase.util.VoiceRecorder recorder;
    private Chronometer chronometer;
    private View rootView;
    /**
     * Number of chronometer ticks since recording started; reset to zero on show, on start and on
     * finish.
     */
    int elapsedSeconds = 0;
    /**
     * Limit in chronometer ticks, which come about once per second, so roughly 60 seconds.
     */
    int maxDuration = 60;
    private ImageView micIcon;
    private ImageView delIcon;
    private TextView tipText;

    private String voicePath;
    private int duration;

    public VoiceRecordPopup( View view , Context context )
    {
        // The passed view becomes the content, and setup finds every child view inside it.
        super( view , LinearLayout.LayoutParams.FILL_PARENT , LinearLayout.LayoutParams.FILL_PARENT );
        this.rootView = view;
        // setup must come before bindTicker, because it finds the chronometer that bindTicker
        // attaches to.
        setup( context );
        bindTicker();
    }

    private void initViews( View view )
    {
        View closeBtn = view.findViewById( ViewIds.iv_close_pop );
        closeBtn.setOnClickListener( this );
        contentView = view.findViewById( ViewIds.ll_content );

        button = (Button) view.findViewById( ViewIds.btn_say );
        chronometer = (Chronometer) view.findViewById( ViewIds.chronometer );

        micIcon = (ImageView) view.findViewById( ViewIds.iv_micro_state );
        delIcon = (ImageView) view.findViewById( ViewIds.iv_del_state );
        tipText = (TextView) view.findViewById( ViewIds.tv_voice_tip );
        // Built here, so context must already be set; setup assigns it before calling initViews.
        recorder = new com.caldario.xixinbase.util.VoiceRecorder( context , button ,
                micIcon );
        // Registers this popup to receive the recorder's state changes.
        recorder.setRecordStateListener( this );
    }

    private void setup( Context context )
    {
        this.context = context;
        setFocusable( true );
        initViews( rootView );
        setContentView( rootView );

    }

    private void bindTicker()
    {
        // Skipped when the layout has no chronometer view.
        if ( chronometer != null )
            chronometer.setOnChronometerTickListener( new VoiceRecordTickListener( this ) );
    }

    public void showAtLocation( View parent , int gravity , int x , int y )
    {
        // After showing, the display is reset: mic visible with its base image, timer stopped at
        // 00:00 and the tick count zeroed.
        super.showAtLocation( parent , gravity , x , y );
        if ( !micIcon.isShown() )
        {
            micIcon.setVisibility( View.VISIBLE );
        }
        micIcon.setBackgroundResource( DrawableRes.voice_laba0 );
        chronometer.stop();
        chronometer.setText( "00:00" );
        elapsedSeconds = 0;
        Logger.e( "ssvoice" , chronometer.getText().toString() + "  | " + elapsedSeconds );
    }

    @Override
    public void onClick( View v )
    {
        final int id = v.getId();
        // Only the close button is registered with this click listener.
        if ( id == ViewIds.iv_close_pop )
        {
            dismiss();
        }
    }

    public String getVoicePath()
    {
        return voicePath;
    }

    public int getDuration()
    {
        return duration;
    }

    public void setVoicePath( String voicePath )
    {
        this.voicePath = voicePath;
    }

    public void setDuration( int duration )
    {
        this.duration = duration;
    }

    /**
     * 手指滑向删除按钮的动画
     */
    @Override
    public void onCancelAreaEntered()
    {
        // Hides the mic and shows the delete image with the cancel tip.
        micIcon.setVisibility( View.GONE );
        tipText.setText( StringIds.cancel_dictation );
        delIcon.setVisibility( View.VISIBLE );
        delIcon.setImageResource( DrawableRes.state_delete );
    }

    /**
     * 手指从删除按钮滑开的动画
     */
    @Override
    public void onCancelAreaLeft()
    {
        micIcon.setVisibility( View.VISIBLE );
        tipText.setText( StringIds.move_cancel );
        delIcon.setVisibility( View.GONE );
    }

    /**
     * 恢复为发送提示状态
     */
    @Override
    public void onRecordingReset()
    {
        // Brings back the mic and the send tip; the image of delIcon is swapped, but its
        // visibility is left unchanged.
        micIcon.setVisibility( View.VISIBLE );
        delIcon.setImageResource( DrawableRes.voice_laba0 );
        tipText.setText( StringIds.send_dictation );
    }

    @Override
    public void onRecordingStarted()
    {
        // The base is set to now, so the display counts from 00:00.
        chronometer.setBase( SystemClock.elapsedRealtime() );
        chronometer.start();
        elapsedSeconds = 0;
    }

    @Override
    public void onRecordingFinished( String proPath , int cacheSeconds )
    {
        chronometer.stop();
        // Stored before the cancel check, which clears these values again when the recording was
        // canceled.
        voicePath = proPath;
        duration = cacheSeconds;
        elapsedSeconds = 0;
        tipText.setText( StringIds.move_cancel );
        micIcon.setBackgroundResource( DrawableRes.laba0 );
        // Canceled: the file is removed, the timer base is reset and the popup stays open.
        // Otherwise it closes with the path and duration kept.
        if ( recorder.isCanceled() )
        {
            voicePath = null;
            duration = 0;
            File file = new File( proPath );
            // A missing file is skipped, so deletion runs only when the file exists.
            if ( file.exists() )
                file.delete();
            chronometer.setBase( SystemClock.elapsedRealtime() );
        }
        else
        {
            dismiss();
        }
    }

}
