/*
 * Shows one file described by a DownLoadDetailInfo taken from the launching intent, and offers
 * download, open or install, forward and delete. init reads the intent, picks an icon by file
 * category and extension, and sets the buttons from jumpType and whether the save path exists. It
 * also registers downloadListener with the DownLoadFile singleton, and onDestroy unregisters it.
 * onDownloadProgress, onDownloadFinished and refreshTextView post their work to the UI thread with
 * runOnUiThread. Small plain-text files are read on another thread and shown inline, and
 * forwarding and the result dispatch go through XiXinJumpActivityManager with request code 1008.
 */
package com.caldario.xixin.modules.tools.filesystem.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.assist.ImageSize;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.libs.utils.DownloadInfo;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.util.XiXinJumpActivityManager;
import com.caldario.xixinbase.bean.DownLoadDetailInfo;
import com.caldario.xixinbase.modules.chat.bean.FileInfo;
import com.caldario.xixinbase.modules.chat.bean.base.MsgContent;
import com.caldario.xixinbase.modules.chat.content.MsgContentFactory;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.AddressDatabase;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.util.DownLoadFile;
import com.caldario.xixinbase.util.DownLoadUpdateListener;
import com.caldario.xixinbase.util.ImageLoadManager;
import com.caldario.xixinbase.util.MimeTypes;
import com.caldario.xixinbase.widget.MenuDialog;
import com.caldario.xixinbase.widget.NumberProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileDetailInfoActivity extends BaseActivity {

    private ImageView fileImage;
    private TextView fileNameText;

    private TextView fileSizeText;

    TextView downloadButton;

    TextView openButton;

    TextView transpondButton;

    private TextView deleteButton;

    /**
     * The item this page shows, read once from the intent in init; onDownloadFailed compares
     * callback items against it with equals.
     */
    DownLoadDetailInfo downloadInfo;

    /**
     * True only when a file existed at getSavePath when init ran; nothing in this class sets it
     * again afterwards.
     */
    private boolean downloaded;

    /**
     * Category code copied from downloadInfo; init branches on 0, 1, 2, 4 and 5 and loadIcon on 3.
     */
    int fileCategory;

    MenuDialog dialog;

    RelativeLayout detailLayout;
    ScrollView txtInfoScroll;
    TextView txtInfoText;

    NumberProgressBar downloadProgress;

    LinearLayout operateLayout;

    LinearLayout downloadLayout;

    private ImageView cancelDownImage;

    /**
     * Read from INTENT_FLAG_JUMP_TYPE with default 1; values 0 to 2 decide which of the download
     * and delete buttons updateButtons shows, and 2 also makes forwardFile pass userId and
     * flagType.
     */
    private int jumpType;
    
    private int userId;
    private int flagType;
    
    /**
     * The same instance is handed to addObserver in init and removeObserver in onDestroy, so
     * removal matches what was registered.
     */
    private DownLoadUpdateListener downloadListener = new FileDetailUpdateListener(this);

    @Override
    protected int setView() {
        return R.layout.activity_file_detail_info;
    }

    @Override
    protected void findViews() {
        detailLayout = (RelativeLayout) findViewById(R.id.file_detail_info_rl);
        fileImage = (ImageView) findViewById(R.id.file_image_iv);
        fileNameText = (TextView) findViewById(R.id.file_name_tv);
        fileSizeText = (TextView) findViewById(R.id.file_size_tv);
        txtInfoScroll = (ScrollView) findViewById(R.id.file_txt_info_sv);
        txtInfoText = (TextView) findViewById(R.id.file_txt_info_tv);
        downloadButton = (TextView) findViewById(R.id.operate_down_load_tx);
        openButton = (TextView) findViewById(R.id.operate_open_tx);
        transpondButton = (TextView) findViewById(R.id.operate_transpond_tx);
        deleteButton = (TextView) findViewById(R.id.operate_delete_tx);
        downloadProgress = (NumberProgressBar) findViewById(R.id.file_down_progress);
        downloadLayout = (LinearLayout) findViewById(R.id.file_down_ll);
        cancelDownImage = (ImageView) findViewById(R.id.cancel_down_iv);
        operateLayout = (LinearLayout) findViewById(R.id.operate_file_ll);
        dialog = new MenuDialog(this);
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void initEvent() {
        FileDetailClickListener l = new FileDetailClickListener(this);
        downloadButton.setOnClickListener(l);// 下载
        openButton.setOnClickListener(l);// 打开
        transpondButton.setOnClickListener(l);// 转发
        deleteButton.setOnClickListener(l);// 删除
        cancelDownImage.setOnClickListener(l);

        // Items go in at fixed positions 0 to 2, so the menu reads: delete record only, delete
        // record and file, cancel.
        dialog.insertItem(0, getString(R.string.only_del_file_record), new FileRecordDeleteListener(this));
        dialog.insertItem(1, getString(R.string.del_record_and_file), new FileDeleteListener(this));
        dialog.insertItem(2, getString(R.string.cancel), new DialogCancelListener(this));
    }

    @Override
    protected void init() {
        setTitleText(getString(R.string.file_detail_info));
        downloadProgress.setMax(100);

        // A missing extra falls back to 1, which hides the delete button in both states of
        // updateButtons.
        jumpType = getIntent().getIntExtra("INTENT_FLAG_JUMP_TYPE", 1);

        // The intent must carry this object; the lines below dereference it without a null check.
        downloadInfo = (DownLoadDetailInfo) getIntent().getSerializableExtra("INTENT_FLAG_OBJ");
        flagType = getIntent().getIntExtra("INTENT_FLAG_TYPE", -1);
        userId = getIntent().getIntExtra("user_id", -1);

        fileNameText.setText(downloadInfo.getFileName());
        fileSizeText.setText(downloadInfo.getSize());
        // Local presence of the save path alone decides the downloaded state; the download queue
        // is not consulted here.
        if (new File(downloadInfo.getSavePath()).exists()) {
            downloaded = true;
        }
        updateButtons(downloaded);

        fileCategory = downloadInfo.getFileCategory();
        // Category 1 is handled as an installable package: the open button becomes an install
        // button.
        if (fileCategory == 1) {
            fileImage.setImageResource(R.drawable.file_icon_app);
            openButton.setText("安装");

            // 判断安装
            if (isAppInstalled(getApkPackageName(downloadInfo.getSavePath()))) {
                // An archive whose package already has a launch intent disables installing; an
                // unparsable archive yields a null package name, which counts as not installed.
                openButton.setEnabled(false);
                openButton.setClickable(false);
            } else {
                openButton.setEnabled(true);
                openButton.setClickable(true);
            }
            
        } else if (fileCategory == 2) {
            // 根据后缀名设置相应的图标
            String prefix = downloadInfo.getPrefix();
            // Only these exact extensions get their own icons; for example xlsx or pptx fall
            // through to the text icon.
            if ("xls".equals(prefix)) {
                fileImage.setImageResource(R.drawable.file_icon_excel);
            } else if ("docx".equals(prefix) || "doc".equals(prefix)) {
                fileImage.setImageResource(R.drawable.file_icon_word);
            } else if ("ppt".equals(prefix)) {
                fileImage.setImageResource(R.drawable.file_icon_ppt);
            } else {
                fileImage.setImageResource(R.drawable.file_icon_txt);
            }

            // The inline preview needs all three: the file exists locally, isSmallFile accepts its
            // length, and the extension is one of the listed plain-text ones; otherwise the normal
            // detail layout stays.
            if (downloaded && isSmallFile(downloadInfo.getLength())
                    && ("txt".equals(prefix) || "java".equals(prefix) || "log".equals(prefix) || "xml".equals(prefix)
                            || "c".equals(prefix) || "h".equals(prefix) || "cpp".equals(prefix)
                            || "conf".equals(prefix) || "rc".equals(prefix))) {
                // 纯文本文件，在本页面显示内容
                detailLayout.setVisibility(View.GONE);
                // The progress bar goes up before the background read starts; refreshTextView
                // later posts HideProgressTask to the UI thread.
                showMiddleProgressBar(getString(R.string.file_detail_info));
                // 开启线程获取文件内容，并刷新页面
                loadTextContent();
                txtInfoScroll.setVisibility(View.VISIBLE);
                // 打开文件
                openButton.setText("其它方式打开");
            }
        } else if (fileCategory == 4) {
            fileImage.setImageResource(R.drawable.file_icon_video);
        } else if (fileCategory == 0 || fileCategory == 5) {
            String prefix = downloadInfo.getPrefix();
            if ("zip".equals(prefix) || "rar".equals(prefix)) {
                fileImage.setImageResource(R.drawable.file_icon_zip);
            } else {
                fileImage.setImageResource(R.drawable.file_icon_other);
            }
        }

        // Runs after the category icon is set, so a custom icon or a category 3 thumbnail, once
        // loaded, replaces that placeholder.
        loadIcon();
        // Registered after the views are set so progress callbacks find the layout ready.
        DownLoadFile.getInstance().addObserver(downloadListener);// 下载进度监听
    }

    private void loadIcon() {
        String iconUrl = downloadInfo.getIconUrl();
        if (!TextUtils.isEmpty(iconUrl)) {
            if (AddressDatabase.isRemoteUrl(iconUrl) || URLUtil.isHttpUrl(iconUrl)) {
                ImageLoadManager.getInstance().displayImage(iconUrl, fileImage, new ImageSize(150, 150),
                        AppConfig.getImageOptions(), null);
            } else {
                ImageLoader.getInstance().displayImage("file://" + iconUrl, new ImageViewAware(fileImage),
                        new ImageSize(150, 150), AppConfig.getImageOptions(), null);
            }
        } else if (fileCategory == 3) {
            String url = downloadInfo.getUrl();
            if (!TextUtils.isEmpty(url)) {
                if (AddressDatabase.isRemoteUrl(url) || URLUtil.isHttpUrl(url)) {
                    // Remote images get a size query appended: a url u is requested as
                    // u?w=150&h=150.
                    String thumbUrl = url + "?w=150&h=150";
                    ImageLoadManager.getInstance().displayImage(thumbUrl, fileImage, new ImageSize(150, 150),
                            AppConfig.getImageOptions(), null);
                } else {
                    ImageLoader.getInstance().displayImage("file://" + url, new ImageViewAware(fileImage),
                            new ImageSize(150, 150), AppConfig.getImageOptions(), null);
                }
            }
        }
    }

    /** 根据jumpType判断按钮的显示规则 **/
    private void updateButtons(boolean downloaded) {
        // When downloaded, open is shown and forward is enabled; otherwise open is hidden and
        // forward disabled. A jumpType outside 0 to 2 leaves the download and delete buttons as
        // they were.
        if (downloaded) {
            switch (jumpType) {
            case 0:
                downloadButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.VISIBLE);
                break;
            // Type 1 never touches the download button in either branch, so it keeps its layout
            // visibility.
            case 1:
                deleteButton.setVisibility(View.GONE);
                break;
            case 2:
                downloadButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
                break;
            }
            openButton.setVisibility(View.VISIBLE);
            transpondButton.setEnabled(true);
            transpondButton.setClickable(true);
        } else {
            switch (jumpType) {
            case 0:
                downloadButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
                break;
            case 1:
                deleteButton.setVisibility(View.GONE);
                break;
            case 2:
                downloadButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.GONE);
                break;
            }
            openButton.setVisibility(View.GONE);
            transpondButton.setEnabled(false);
            transpondButton.setClickable(false);
        }

        // While isFinished returns true for this item (its download is running: DownLoadFile keeps
        // it from start to end), the progress row replaces the whole operate bar. Otherwise the
        // operate bar is shown.
        if (DownLoadFile.getInstance().isFinished(downloadInfo)) {
            downloadLayout.setVisibility(View.VISIBLE);
            operateLayout.setVisibility(View.GONE);
        } else {
            downloadLayout.setVisibility(View.GONE);
            operateLayout.setVisibility(View.VISIBLE);
        }
    }

    /** 转发文件 **/
    final void forwardFile() {
        List<MsgContent> msgs = new ArrayList<MsgContent>();
        msgs.add(buildFileInfo());

        // Only jumpType 2 passes the intent's userId and flagType on to the friend picker; both
        // default to -1 when absent.
        if (jumpType == 2) {
            XiXinJumpActivityManager.jumpToSelectFriend(this, R.string.go_back, 1008, msgs,
                    0, userId, flagType);
        } else {
            XiXinJumpActivityManager.jumpToSelectFriend(this, R.string.go_back, 1008, msgs,
                    0);
        }
    }

    /** 打开文件 **/
    final void openFile() {
        // The cwpk extension opens in the app's own player at the save path; every other type goes
        // to a system chooser.
        if ("cwpk".equals(downloadInfo.getPrefix())) {
            XiXinJumpActivityManager.jumpToPlayVideo(this, R.string.file_detail_info, "", downloadInfo.getSavePath(),
                    0, 0L, 0, true);
        } else {
            Intent intent = buildViewIntent();
            try {
                setValideSource(false);
                // A failure to start an activity is caught below and reported with a toast instead
                // of ending the activity.
                startActivity(Intent.createChooser(intent, "选择打开方式"));
            } catch (ActivityNotFoundException e) {
                showToastError("未找到打开方式");
            }
        }
    }

    private Intent buildViewIntent() {
        String prefix = downloadInfo.getPrefix();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromFile(new File(downloadInfo.getSavePath()));
        intent.setDataAndType(uri, getMimeType(prefix));

        return intent;
    }

    private String getMimeType(String prefix) {
        String type = "*/*";
        String end = "." + prefix;
        if (TextUtils.isEmpty(end)) {
            return type;
        }

        for (int i = 0; i < MimeTypes.MIME_TABLE.length; i++) {
            if (end.equals(MimeTypes.MIME_TABLE[i][0])) {
                type = MimeTypes.MIME_TABLE[i][1];
            }
        }
        return type;
    }

    /** 加入下载队列 **/
    final void sendFile() {
        // The origin and the waiting status are marked before the task is queued, so the download
        // task sees them from the start.
        downloadInfo.setFromType(1);
        downloadInfo.setStatus(1);
        DownLoadFile.getInstance().startTask(downloadInfo);
    }

    /** 下载进度回调 **/
    final void onDownloadProgress(DownloadInfo down, DownLoadDetailInfo info) {
        // Posting keeps view work on the UI thread whatever thread the download callback arrives
        // on.
        runOnUiThread(new DownloadSuccessTask(this, down, info));
    }

    /** 判断是小文件 **/
    boolean isSmallFile(long length) {
        // The limit is inclusive: a length of 512000 qualifies, 512001 does not.
        return length <= 512000L;
    }

    /** 下载完成回调 **/
    void onDownloadFinished(DownLoadDetailInfo info) {
        // Posted like onDownloadProgress so the task can touch views from the UI thread.
        runOnUiThread(new ProgressUpdateTask(this, info));
    }

    void onDownloadFailed(DownLoadDetailInfo info) {
        // The toast appears for any failed item; the operate bar is restored only when the failed
        // item equals this page's downloadInfo.
        showToastError(info.getFileName() + "下载失败，请检查网络或重试");
        if (info.equals(downloadInfo)) {
            downloadLayout.setVisibility(View.GONE);
            operateLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * 获取APK包名
     */
    private String getApkPackageName(String path) {
        // getPackageArchiveInfo parses the archive at the path without installing it and returns
        // null when it cannot be parsed.
        PackageInfo packageInfo = getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);

        if (packageInfo == null)
            return null;
        else
            return packageInfo.applicationInfo.packageName;
    }

    /**
     * 判断应用是否安装
     */
    private boolean isAppInstalled(String pkg) {
        // Requires a launch intent, so an installed package without a launcher activity is
        // reported as not installed.
        return pkg != null && getPackageManager().getLaunchIntentForPackage(pkg) != null;
    }

    /** 加载内容 **/
    final void loadTextContent() {
        // FileReadTask runs through executeOtherThread with argument 10, off the UI thread.
        executeOtherThread(new FileReadTask(this), 10);
    }

    /** 刷新TextView **/
    final void refreshTextView() {
        runOnUiThread(new HideProgressTask(this));
    }

    private FileInfo buildFileInfo() {
        // Content type 16 is cast to FileInfo; the fields below copy downloadInfo one to one.
        FileInfo file = (FileInfo) MsgContentFactory.createContent(16);
        file.setFileName(downloadInfo.getFileName());
        file.setFileLength(downloadInfo.getLength());
        file.setFileCategory(downloadInfo.getFileCategory());
        file.setFileFormat(downloadInfo.getPrefix());
        file.setFileLocalUrl(downloadInfo.getSavePath());
        file.setFileSize(downloadInfo.getSize());
        file.setFileUrl(downloadInfo.getUrl());
        // The thumbnail url is copied only when the file url starts with http, which also covers
        // https.
        if (downloadInfo.getUrl() != null && downloadInfo.getUrl().startsWith("http")) {
            file.setThumbFileUrl(downloadInfo.getIconUrl());
        }

        return file;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked result's type extra selects the action: 1 forwards again, and 2 and 3 call
        // jumpToP1P with the save path, differing only in the argument 3 versus 2.
        if (resultCode == RESULT_OK && data != null) {
            switch (data.getIntExtra("type", 0)) {
            case 1:
                forwardFile();
                break;
            case 2:
                XiXinJumpActivityManager.jumpToP1P(this, R.string.go_back, downloadInfo.getSavePath(),
                        3, 1008, 5);
                break;
            case 3:
                XiXinJumpActivityManager.jumpToP1P(this, R.string.go_back, downloadInfo.getSavePath(),
                        2, 1008, 5);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without removal the DownLoadFile singleton would keep this destroyed activity reachable
        // through the listener.
        DownLoadFile.getInstance().removeObserver(downloadListener);// 移除下载进度监听
    }
}
