/*
 * Plays one video chosen by intent extras; a non-empty FLAG_PATH_PATH overrides FLAG_PATH_URL.
 * HTTP URLs download through DownloadManager and cloud paths through a CloudDownloadTask queued on
 * TcpManager, both into a cache file named by hashing the source. A cached file that already
 * exists is played directly. Package-visible members such as stopPlayback, formatTime,
 * decodeError, onDownloadFinished and showDownloadFailed are called by the VideoPlay* helper
 * listeners. The play/pause button's Boolean tag records whether playback runs, and
 * wakeLockEnabled links manual pause to lifecycle pause and resume.
 */
package com.caldario.xixin.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Handler;
import android.os.PowerManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.caldario.libs.utils.BitmapUtil;
import com.caldario.libs.utils.DownloadManager;
import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.StringHashUtil;
import com.caldario.libs.widget.ToastUtil;
import com.caldario.media.libs.media.listener.MediaEventListener;
import com.caldario.libs.media.CWMediaPlayerView;
import com.caldario.media.libs.media.play.MediaPlayerController;
import com.caldario.msgcloud.task.CloudDownloadTask;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.desk.ui.P1PActivity;
import com.caldario.xixinbase.bean.Favorite;
import com.caldario.xixinbase.db.dao.FavoriteDao;
import com.caldario.xixinbase.modules.tcp.TcpManager;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.AddressDatabase;
import com.caldario.xixinbase.util.DateFormatter;
import com.caldario.xixinbase.util.FileStorage;

import java.io.File;

public class VideoPlayActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**播放器*/
    private CWMediaPlayerView playerView;
    /**
     * The tag holds a Boolean favorite flag. init sets it to false, then to true if FavoriteDao
     * already has this source; toggleCollect flips it.
     */
    ImageButton collectButton;
    /**
     * Same object as playerView, assigned in init. Every lifecycle method dereferences it, so init
     * must run before onResume, onPause and onDestroy.
     */
    private MediaPlayerController player;
    private ViewGroup controlPanel, titlePanel, mainPanel;
    private ImageView backButton;
    private ImageView voiceIndicator;
    ImageButton playPauseButton;
    SeekBar progressSeekBar,volumeSeekBar;
    private TextView recordButton;
    TextView downloadProgressText, playerTimeText, totalTimeText;
    /**
     * Created in init, acquired on every onResume and released in onPause if held. It keeps the
     * screen bright during playback.
     */
    private PowerManager.WakeLock wakeLock;
    private Animation volumeInAnim, volumeOutAnim;
    private AnimationSet showControlsAnim, hideControlsAnim, showTitleAnim,
            hideTitleAnim;
    private AudioManager audioManager;
    private View downloadProgressView;
    /**
     * Source URL or cloud path of the download started here. releaseResources passes it to
     * DownloadManager to cancel and delete that download.
     */
    private String currentPath;
    /**
     * Cloud download task; non-null only after downloadCloudAndPlay, and cancelled on destroy.
     */
    private CloudDownloadTask downloadTask;
    private final String logTag = "VideoPlayActivity";
    /**
     * onResume and onPause only touch the player while this is true. A manual
     * pause clears it, so coming back to the screen does not restart a video the user paused.
     */
    private boolean wakeLockEnabled = true;
    /**
     * While true, the play/pause button only shows a decode-error toast and never touches the
     * player.
     */
    boolean decodeError = false;
    private MediaEventListener mediaEventListener = new VideoPlayProgressListener(this);

    @Override
    protected int setView() {
        return R.layout.cw_media_play;
    }

    @Override
    protected void findViews() {
        playerView = (CWMediaPlayerView) findViewById(R.id.playPanel);
        volumeSeekBar = (SeekBar) findViewById(R.id.videoVoice);
        progressSeekBar = (SeekBar) findViewById(R.id.seekbarProgress);
        titlePanel = (ViewGroup) findViewById(R.id.titlePanel);
        controlPanel = (ViewGroup) findViewById(R.id.controlPanel);
        playPauseButton = (ImageButton) findViewById(R.id.playOrPause);
        playerTimeText = (TextView) findViewById(R.id.playerTime);
        downloadProgressView = findViewById(R.id.media_player_pro);
        downloadProgressText = (TextView) findViewById(R.id.media_player_text);
        totalTimeText = (TextView) findViewById(R.id.totalTime);
        backButton = (ImageView) findViewById(R.id.back);
        recordButton = (TextView) findViewById(R.id.recordButton);
        collectButton = (ImageButton) findViewById(R.id.collect);
        mainPanel = (ViewGroup) findViewById(R.id.mainPanel);
        voiceIndicator = (ImageView) findViewById(R.id.voiceIndicate);
    }

    @Override
    protected void initEvent() {
        volumeSeekBar.setOnSeekBarChangeListener(this);
        progressSeekBar.setOnSeekBarChangeListener(this);
        mainPanel.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        titlePanel.setOnClickListener(this);
        controlPanel.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        voiceIndicator.setOnClickListener(this);
        collectButton.setOnClickListener(this);  
    }


    @Override
    protected void init() {
        setFlingFinish(false);
        setIsShowNetRl(false);
        hideTitleBar();
        collectButton.setTag(false);//初始值是未收藏
        playPauseButton.setEnabled(false);// 设置播放按钮不可用
        // The record (screenshot) button is hidden unless FLAG_IS_SELF is passed as false; a
        // missing extra counts as true.
        if (getIntent().getBooleanExtra("FLAG_IS_SELF", true))
            recordButton.setVisibility(View.GONE);
        backButton.setOnClickListener(this);
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on at full brightness. ON_AFTER_RELEASE lets it
        // stay lit briefly after release.
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE))
                .newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                        | PowerManager.ON_AFTER_RELEASE, getPackageName());
        volumeInAnim = AnimationUtils.loadAnimation(this, R.anim.player_voice_in);
        volumeOutAnim = AnimationUtils.loadAnimation(this, R.anim.player_voice_out);
        progressSeekBar.setOnTouchListener(new VideoPlayTouchListener(this));
        player=playerView;
        // The listener must be attached before loadData starts playback so that player events
        // reach VideoPlayProgressListener.
        player.setMediaListener(mediaEventListener);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The volume bar uses the music stream's own scale. For example, a max of 15 and current 7
        // put the thumb at 7 of 15, and a current of 0 shows the mute icon.
        int maxVol = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeSeekBar.setMax(maxVol);
        volumeSeekBar.setProgress(currentVol);
        if (currentVol > 0)
            voiceIndicator.setImageResource(R.drawable.video_voice);
        else
            voiceIndicator.setImageResource(R.drawable.voice_mute);
         // Favorite state is keyed by getSourcePath(), the same key toggleCollect saves and
         // deletes under.
         if (isCollected()) {//收藏的更改按钮的背景和tag
            collectButton.setBackgroundResource(R.drawable.more1);
            collectButton.setTag(true);
        }
    }

    @Override
    protected void loadData() {
        startFromIntent();
    }

    /** 开始播放 */
    private void startPlayback() {
        // start() begins a prepared source, while resumePlayback resumes from a pause. A true tag
        // marks playback as running for onClick.
        player.start();
        playPauseButton.setTag(true);
        playPauseButton.setBackgroundResource(R.drawable.video_pause_selector);
    }

    /** 重放 */
    private void replay() {
        // Resets and plays from the start; playLocalFile calls this right after prepareAndPlay.
        player.reset();
        player.play();
        playPauseButton.setTag(true);
        playPauseButton.setBackgroundResource(R.drawable.video_pause_selector);
    }

    /** 恢复播放*/
    private void resumePlayback() {
        player.resume();
        playPauseButton.setBackgroundResource(R.drawable.video_pause_selector);
        playPauseButton.setTag(true);
    }

    /** 暂停播放*/
    private void pausePlayback() {
        player.pause();
        playPauseButton.setBackgroundResource(R.drawable.video_player_selector);
        playPauseButton.setTag(false);
    }

    final void stopPlayback() {
        player.stop();
        playPauseButton.setBackgroundResource(R.drawable.video_player_selector);
        playPauseButton.setTag(false);
    }  

    private void prepareAndPlay(String path) {
        // Does nothing while player is still null, that is, before init has assigned it.
        if (player != null) {
            player.reset();
            player.setDataSource(path);
            player.prepare();
        }
    }

    private void startFromIntent() {
        Intent intent = getIntent();
        String path = intent.getStringExtra("FLAG_PATH_URL");
        // An empty URL extra counts as absent.
        path = (path == null || "".equals(path)) ? null : path;
        String path1 = intent.getStringExtra("FLAG_PATH_PATH");
        // A non-empty local path overrides the URL. For example, a URL plus an empty path uses the
        // URL, while a URL plus a file path plays the file.
        path = (path1 == null || "".equals(path1)) ? path : path1;
        if (path != null) {
            if (URLUtil.isHttpUrl(path))
                downloadAndPlay(path);
            else if (AddressDatabase.isCloudFile(path))
                downloadCloudAndPlay(path);
            else
                if (new File(path).exists())
                    playLocalFile(path);
                else
                    ToastUtil.makeText(this, R.string.vedio_path_wrong,
                            Toast.LENGTH_SHORT).show();
        }
    }

    private void playLocalFile(String path) {
        if (player != null) {
            prepareAndPlay(path);
            replay();
        }
    }

    /**
     * Converts whole seconds to hh:mm:ss. For example, 3725 gives 1 hour, 125 / 60 = 2 minutes and
     * 5 seconds, which prints "01:02:05".
     */
    String formatTime(int time) {
        int hours = time / 3600;
        int minutes = time % 3600 / 60;
        int seconds = time % 60;
        return padNumber(hours) + ":" + padNumber(minutes) + ":"
                + padNumber(seconds);
    }

    private String padNumber(int value) {
        // Values below 10 get a leading zero, so 7 becomes "07". Larger values print as they are,
        // so 120 hours prints as "120".
        return value >= 10 ? value + "" : "0" + value;
    }

    @Override
    protected void onResume() {//重写了其生命周期方法
        super.onResume();

        wakeLock.acquire();
        // A manual pause clears wakeLockEnabled, which keeps a user-paused video paused here. A
        // video paused only by onPause resumes.
        if (wakeLockEnabled) {
         
            if (player.isPaused()) {//播放状态是暂停
            	
                player.resume();//设置播放状态为播放
                
            }
        }
    }

    @Override
    protected void onPause() {//重写了其生命周期方法
        super.onPause();
        if (wakeLock.isHeld())
            wakeLock.release();//释放wake lock
        // This pause leaves wakeLockEnabled true, which is how onResume knows to resume the video.
        if (wakeLockEnabled) {
            if (player.isPlaying())//播放状态为播放中
                player.pause();//设置播放状态为暂停
        }
    }

    @Override
    protected void onDestroy() {//重写其生命周期方法
        super.onDestroy();
        // Stops and releases the player before cancelling downloads, so no callback starts
        // playback on a released player.
        player.stop();
        player.release();
        releaseResources();
        System.gc();
    }

    /** 截取当前画面并返回结果. */
    private void captureScreenshot() {
        // A null frame shows an error toast, and the activity stays open and keeps playing.
        Bitmap bitmap = player.captureFrame();//获得当前的截图
        if (bitmap != null) {
            String path = FileStorage.getTempDir() + "/answertmp";
            BitmapUtil.saveBitmapToFile(bitmap, path);
            // The bitmap is recycled only after it has been written to the temp file.
            bitmap.recycle();
            stopPlayback();
            Intent intent = new Intent(this, P1PActivity.class);
            // The caller receives p1p_type 2 and the saved file path as an OK result, and then
            // this screen closes.
            intent.putExtra("p1p_type", 2);
            intent.putExtra("p1p_path", path);
            setResult(RESULT_OK, intent);
            finish();
        } else
            showToastError(R.string.cut_screen_error);
    }

    /** 音量显示和隐藏的切换*/
    private void toggleVolumeBar() {
        // Showing the bar hides the play/pause button, which sits in its place. Hiding starts the
        // out animation and posts VideoPlayShowControlsRunnable 250 ms later.
        if (volumeSeekBar.getVisibility() == View.GONE) {//音量条是不可见的
            volumeSeekBar.setVisibility(View.VISIBLE);//显示音量条
            volumeSeekBar.startAnimation(volumeInAnim);
            playPauseButton.setVisibility(View.INVISIBLE);//不显示视频播放暂停按钮
        } else {//音量条是可见的
            volumeSeekBar.startAnimation(volumeOutAnim);//隐藏音量条
            new Handler().postDelayed(new VideoPlayShowControlsRunnable(this),250);
        }
    }

    /**
     * 按键松开后把当前音量同步到音量条上。
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result = super.onKeyUp(keyCode, event);
        int vol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Only volume key releases re-sync the bar to the stream volume; other keys just return
        // super's result.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP)
            volumeSeekBar.setProgress(vol);
        return result;
    }

    private void toggleControls(boolean isShow) {
    	//动态效果为空时才创建
        if (hideControlsAnim == null && !isShow) {
            hideControlsAnim = loadAnimationSet(R.anim.slide_down_bottom);
            hideControlsAnim
                    .setAnimationListener(new VideoPlayFadeListener(this, controlPanel, false));
        }
        if (showTitleAnim == null && isShow) {
            showTitleAnim = loadAnimationSet(R.anim.slide_down_top);
            showTitleAnim.setAnimationListener(new VideoPlayFadeListener( this,titlePanel, true));
        }
        if (showControlsAnim == null && isShow) {
            showControlsAnim = loadAnimationSet(R.anim.slide_up_bottom);
            showControlsAnim
                    .setAnimationListener(new VideoPlayFadeListener(this, controlPanel, true));
        }
        if (hideTitleAnim == null && !isShow) {
            hideTitleAnim = loadAnimationSet(R.anim.slide_up_top);
            hideTitleAnim.setAnimationListener(new VideoPlayFadeListener(this, titlePanel, false));
        }
        // Both panels are made visible and cleared before the new animation starts, so a hide
        // animation starts from a shown panel and no earlier animation is still running.
        titlePanel.clearAnimation();//清除标题面板的动画
        titlePanel.setVisibility(View.VISIBLE);//设置标题面板为可见
        controlPanel.setVisibility(View.VISIBLE);//设置控制面板为可见
        controlPanel.clearAnimation();
        if (isShow) {
            titlePanel.startAnimation(showTitleAnim);//设置显示动态效果
            controlPanel.startAnimation(showControlsAnim);
        } else {
            titlePanel.startAnimation(hideTitleAnim);//设置隐藏动态效果
            controlPanel.startAnimation(hideControlsAnim);
        }
    }

    private AnimationSet loadAnimationSet(int animId) {
        // The cast requires each animation resource to have a set as its root element.
        return (AnimationSet) AnimationUtils.loadAnimation(this, animId);
    }

    @Override
    public void onClick(View view) {//定义哪个view执行事件
        if (view.getId() == R.id.mainPanel) {
            // mainPanel must carry a tag whose text is "true" or "false". parseBoolean reads any
            // other text as false, and a null tag throws here. The tag is flipped after each
            // toggle.
            boolean isCurrentHintVisible = Boolean.parseBoolean(mainPanel.getTag().toString());
            toggleControls(!isCurrentHintVisible);
            mainPanel.setTag(!isCurrentHintVisible);
        } else if (view.getId() == R.id.playOrPause) {//暂停和继续播放按钮
            if (decodeError)
                ToastUtil.makeText(this, R.string.vidoe_decode_error, Toast.LENGTH_SHORT).show();
            else {
                // A true tag means playing, so this click pauses and clears wakeLockEnabled.
                // Otherwise it resumes a paused player or starts a fresh one.
                boolean isCurrentVisible = Boolean.parseBoolean(playPauseButton.getTag().toString());
                if (isCurrentVisible) {//true，需要生产暂停事件
                    pausePlayback();
                    wakeLockEnabled = false;
                } else {//继续播放
                    wakeLockEnabled = true;
                    if (player.isPaused())
                        resumePlayback();
                    else
                        startPlayback();
                }
            }
        } else if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.recordButton) {//截取当前画面
            captureScreenshot();
        } else if (view.getId() == R.id.voiceIndicate) {
            toggleVolumeBar();
        } else if (view.getId() == R.id.collect) {
            toggleCollect();
            // Any favorite change makes this activity return RESULT_OK to its caller.
            this.setResult(RESULT_OK);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        //当在拖动SeekBar的时候回调。参数seekBar对应被拖动的SeekBar对象，参数progress对应seekBar的当前进度，参数fromUser报明是手动拖动还是加载一个进度主题而已。
        if (fromUser && seekBar == volumeSeekBar) {//为手动拖拽
            int vol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (progress > vol)
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            else if (progress < vol) {
                // Values at or below zero are set to exactly 0. Flags 0 set the volume without
                // showing the system volume panel.
                if (progress <= 0)
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                else
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }
            if (progress > 0)
                voiceIndicator.setImageResource(R.drawable.video_voice);
            else 
                voiceIndicator.setImageResource(R.drawable.voice_mute);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {//实现在开始拖动的时候回调

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {//实现在停止拖动的时候回调
        // Releasing the volume bar hides it again through toggleVolumeBar.
        if (seekBar == volumeSeekBar)
            toggleVolumeBar();
    }

    private void releaseResources() {
        if (currentPath != null)
            DownloadManager.getInstance().cancelAndDelete(currentPath, true);//取消下载并删除资源
        if (downloadTask != null)
            TcpManager.getInstance().cancelTask(downloadTask);//取消任务
    }

    final void downloadAndPlay(String url) {//下载并播放
        // Uses the same hashed cache path as getSourcePath, so a finished download is found here
        // next time and played without downloading.
        String savePath = buildCachePath(url);
        if (new File(savePath).exists()) {
            playLocalFile(savePath);

        } else {
            currentPath = url;
            showDownloadProgress();
            // currentPath is the key that releaseResources later cancels by.
            // VideoPlayDownloadListener receives savePath so it can play the file once it is
            // saved.
            DownloadManager.getInstance().enqueueWithPriority(url, null,savePath, new VideoPlayDownloadListener(this,savePath), currentPath,1);
        }
    }

    final void downloadCloudAndPlay(String path) {//下载云播放
        final String savePath = buildCachePath(path);
        // String literals are interned, so this lock is shared with any code in the process that
        // synchronizes on the same literal.
        synchronized ("FILE_ASYNC_TAG") {
            if (new File(savePath).exists()) {
                playLocalFile(savePath);//播放本地文件
                return;
            }
        }
        // Favoriting is disabled while the cloud file is downloading.
        collectButton.setEnabled(false);
        showDownloadProgress();//显示下载进度条
        currentPath = path;
        downloadTask = new CloudDownloadTask(path, TcpManager.getInstance().getClientInfo().getTermType(),2, 0, 0, 2001, savePath,"xixin", new VideoPlayMsgCloudCallback(this, savePath));
        TcpManager.getInstance().addTask(downloadTask);//将下载任务放到队列中
    }

    final void showDownloadFailed() {//显示下载失败
        String retryStr = getString(R.string.download_failed);
        SpannableString s = new SpannableString(retryStr);
        TextView downTipView = (TextView) findViewById(R.id.media_player_download_tip);
        downTipView.setClickable(true);
        downTipView.setOnClickListener(new VideoPlayRetryClickListener(this));
        // The clickable span runs from the character after the first comma to the end. With no
        // comma, indexOf returns -1 and the span covers the whole text.
        s.setSpan(new VideoPlayLinkSpan(this),retryStr.indexOf(",") + 1, retryStr.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        findViewById(R.id.media_player_download_failed).setVisibility(View.VISIBLE);
        downTipView.setText(s);
        downloadProgressView.setVisibility(View.GONE);//不显示下载进度条
    }

    final void onDownloadFinished(String savePath) {//完成并保存视频文件
        // Skips playback if the activity is already finishing when the download completes.
        if (!isFinishing()) {
            playLocalFile(savePath);
            downloadProgressView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {//重写返回结果的方法
        // Any OK result from a started activity is passed straight back to this screen's caller,
        // and then this screen closes.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private void showDownloadProgress() {//显示下载进度
        // Resets the percentage text to 0% before the progress view appears.
        downloadProgressText.setText("0%");
        downloadProgressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {//重写了手机切换横竖屏的事件处理
        super.onConfigurationChanged(newConfig);
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Logger.debug(""," ");//切换到横屏
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Logger.debug(""," ");//切换到竖屏
        }
    }

    private boolean isCollected() {
        return FavoriteDao.exists(getSourcePath());
    }

    private void toggleCollect() {
        // Unfavoriting deletes by the same source path that isCollected checks.
        if (Boolean.parseBoolean(collectButton.getTag().toString()))//已收藏  
        {
            FavoriteDao.deleteByPath(getSourcePath());
            collectButton.setBackgroundResource(R.drawable.more);
            collectButton.setTag(false);
            showToastSuccess(R.string.discollect_success);
        } else {//未收藏
            String path = getSourcePath();
            Favorite f = new Favorite();
            // The record stores content type 3, a name formatted from its creation time, the path
            // and URL extras, and the duration extra truncated to int. It is saved with the raw
            // FLAG_PATH_PATH extra.
            f.setcContentType(3);
            f.setDwCreateTime(System.currentTimeMillis());
            f.setFileName(DateFormatter.formatCompactDateTime(f
                    .getDwCreateTime()));
            f.setFilePath(path);
            f.setFileUrl(getIntent().getStringExtra("FLAG_PATH_URL"));
            f.setFileSize((int) getIntent().getLongExtra("FLAG_VIDEO_DURATION", 0));
            FavoriteDao.save(f, getIntent().getStringExtra("FLAG_PATH_PATH"));
            collectButton.setBackgroundResource(R.drawable.more1);//已收藏状态
            collectButton.setTag(true);
            showToastSuccess(R.string.collect_success);
        }
    }
    private String getSourcePath() {
        Intent intent = getIntent();
        String filePath = intent
                .getStringExtra("FLAG_PATH_PATH");
        String sourcePath = null;
        // With no local path, the key is the cache file path built from the URL, which equals the
        // file that downloadAndPlay writes.
        if (filePath == null || "".equals(filePath)) {
            String url = intent.getStringExtra("FLAG_PATH_URL");
            sourcePath = buildCachePath(url);
        } else
             sourcePath = filePath;    
       return sourcePath;
    }

    public static String buildCachePath(String url) {
         // The same source always maps to the same cache file name, because the name is the hash
         // of the source.
         return FileStorage.getCacheDir() + File.separator + StringHashUtil.hash(url);
    }
}
