/*
 * Static helpers for sounds, favorites and camera file names. playSound uses one shared
 * MediaPlayer that stopSound releases. toggleFavorite either shows a confirm dialog whose OK
 * button deletes through DeleteFavoriteListener, or compresses the image and reports to
 * ImageCompressCallback. saveImage queues a FavoriteSaveRunnable, and createMediaFile builds a
 * timestamped file name in the public Pictures folder.
 */
package com.caldario.xixinbase.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.webkit.URLUtil;

import com.caldario.xixinbase.StringIds;
import com.caldario.xixinbase.db.dao.FavoriteDao;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.ui.BaseActivityGroup;
import com.caldario.xixinbase.widget.CwDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MediaUtil {
  
  /**
   * Created on first use by playSound and reused for every sound until stopSound releases it.
   */
  private static MediaPlayer mediaPlayer;
  
  public static void playSound(int rawid, Context context) {
    try {
      AudioManager audioManager;
      audioManager = (AudioManager) context
          .getSystemService(Context.AUDIO_SERVICE);
      int vol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
      // Nothing plays in silent or vibrate mode, or when the music stream volume is 0.
      if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT ||
          audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE ||
          vol <= 0) {
        // 静音模式
      } else {
        if (mediaPlayer == null) {
          mediaPlayer = new MediaPlayer();
        }
        // reset() returns the reused player to its idle state so that a new data source can be
        // set.
        mediaPlayer.reset();
        Uri uri = Uri.parse("android.resource://" + context.getPackageName()
            + "/" + rawid);
        mediaPlayer.setDataSource(context, uri);
        // prepare() is synchronous and blocks the calling thread while the resource loads.
        mediaPlayer.prepare();
        mediaPlayer.start();
      }
    } catch (Exception e) {
      // Any failure, such as a bad resource id, is only logged.
      e.printStackTrace();
    }
  }
  
  public static void stopSound() {
    if (mediaPlayer != null) {
      mediaPlayer.release();
      // Nulling the field makes the next playSound build a new player.
      mediaPlayer = null;
    }
  }
  
  public static void toggleFavorite(Context context, String src) {
    // Remote URLs are mapped to their local cached file path, so favorites are looked up and
    // stored by local path.
    if (AddressDatabase.isUrl(src) || URLUtil.isHttpUrl(src)
        || URLUtil.isHttpsUrl(src)) {
      src = ImageLoadManager.getInstance().getFilePath(src);
    }
    boolean isExitst = FavoriteDao.exists(src);
    if (isExitst) {
      // 显示取消收藏的对话框
      CwDialog dialog = new CwDialog(context);
      dialog.setTitle("取消收藏");
      dialog.setMessage("收藏夹中已经存在此资源，是否取消收藏？");
      dialog.setOkButton("删除收藏", new DeleteFavoriteListener(context, src));
      dialog.setCancelButton("关闭", null);
      dialog.setCanceledOnTouchOutside(true);
      dialog.show();
    } else {
      //目前只对本地的图片文件进行压缩
      if(src == null || "".equals(src)) {
        return ;
      }
      // Compression runs on the calling thread, since compressImage does not move it to the
      // background.
      ImageCompressor.compressImage(src, new ImageCompressCallback(context));
    }
  }
  
  public static void saveImage(Context context, String url) {
    Runnable runnable = new FavoriteSaveRunnable(url, context );
    TaskExecutor.getInstance().execute(runnable, 10);
    // The success toast appears right after queuing, before the save has run; the context must be
    // a BaseActivity or a BaseActivityGroup, or the cast fails.
    if (context instanceof BaseActivity) {
      ((BaseActivity) context).showToastSuccess(StringIds.save_success);
    } else {
      ((BaseActivityGroup) context).showToastSuccess(StringIds.save_success);
    }
  }
  
  @SuppressLint("SimpleDateFormat")
  public static File createMediaFile(int type) {
    File mediaStorageDir = null;
    try {
      mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
          Environment.DIRECTORY_PICTURES), "MyCameraApp");
      Log.d("MediaUtil",
          "Successfully created mediaStorageDir: " + mediaStorageDir);
    } catch (Exception e) {
      e.printStackTrace();
      Log.d("MediaUtil",
          "Error in Creating mediaStorageDir: " + mediaStorageDir);
    }
    if (!mediaStorageDir.exists()) {
      if (!mediaStorageDir.mkdirs()) {
        Log.d("MediaUtil", "failed to create directory, check "
            + "if you have the WRITE_EXTERNAL_STORAGE permission");
        // Returns null when the folder is missing and cannot be created.
        return null;
      }
    }
    // The timestamp has one-second resolution, so two calls in the same second give the same name.
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
        .format(new Date());
    File mediaFile = null;
    // Type 0 gives an IMG_ .jpg, type 1 a VID_ .mp4, and any other value null; only the File
    // object is built, nothing is created on disk.
    if (type == 0) {
      mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"
          + timeStamp + ".jpg");
    } else if (type == 1) {
      mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_"
          + timeStamp + ".mp4");
    }
    return mediaFile;
  }
  
}
