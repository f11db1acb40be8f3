package com.caldario.xixin.modules.desk.ui;

import android.content.Intent;
import android.database.Cursor;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.caldario.libs.widget.LoadingDialog;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.desk.appinfo.AppDeskManager;
import com.caldario.xixinbase.modules.desk.callback.DeskDownload;
import com.caldario.xixinbase.ui.BaseActivity;

/**
 * 中国好孩子: record or pick a video, name and tag it, and publish it to the portal (media server
 * sign-in, upload, then AddVideoInfo).
 */
public class AddVideoActivity extends BaseActivity {
    static final String TAG = "AddVideoActivity";
    static final int REQUEST_CAPTURE = 1;
    static final int REQUEST_PICK = 2;

    ImageView coverImage;
    View videoNameView, videoTagView, deleteAndExitButton, layer;
    TextView videoNameText, videoTagText, progressText;
    EditText videoNameEdit, publicTextEdit;
    View addVideoDialog, videoNameDialog, videoTagDialog;
    SchoolAdapter tagAdapter;
    String[] videoTags;
    String videoPath;
    Animation menuInAnimation, menuOutAnimation;
    VideoAnimationListener animationListener;

    @Override
    protected int setView() {
        return R.layout.activity_add_video;
    }

    @Override
    protected void findViews() {
        coverImage = (ImageView) findViewById(R.id.iv_video_cover);
        videoNameView = findViewById(R.id.rl_video_name);
        videoNameText = (TextView) findViewById(R.id.tv_video_name);
        videoTagView = findViewById(R.id.rl_video_tag);
        videoTagText = (TextView) findViewById(R.id.tv_video_tag);
        publicTextEdit = (EditText) findViewById(R.id.et_video_tips);
        progressText = (TextView) findViewById(R.id.tv_upload_progress);
        deleteAndExitButton = findViewById(R.id.btn_upload_video);
        layer = findViewById(R.id.v_menu_layer);
        addVideoDialog = findViewById(R.id.ll_add_video_menu);
        videoNameDialog = findViewById(R.id.ll_video_name_menu);
        videoNameEdit = (EditText) findViewById(R.id.et_video_name);
        videoTagDialog = findViewById(R.id.ll_video_tag_menu);
    }

    @Override
    protected void init() {
        setTitleText(R.string.add_video);
        videoTags = getResources().getStringArray(R.array.video_tags);
        tagAdapter = new SchoolAdapter(this);
        ((ListView) findViewById(R.id.lv_video_tag)).setAdapter(tagAdapter);
        videoTagText.setText(videoTags[0]);
        menuInAnimation = AnimationUtils.loadAnimation(this, R.anim.menu_in);
        menuOutAnimation = AnimationUtils.loadAnimation(this, R.anim.menu_out);
        animationListener = new VideoAnimationListener(this);
        menuInAnimation.setAnimationListener(animationListener);
        menuOutAnimation.setAnimationListener(animationListener);
    }

    @Override
    protected void initEvent() {
        AddVideoClickListener clickListener = new AddVideoClickListener(this);
        coverImage.setOnClickListener(clickListener);
        videoNameView.setOnClickListener(clickListener);
        videoTagView.setOnClickListener(clickListener);
        deleteAndExitButton.setOnClickListener(clickListener);
        layer.setOnClickListener(clickListener);
        RecorderClickListener recorderListener = new RecorderClickListener(this);
        findViewById(R.id.btn_online_recorder).setOnClickListener(recorderListener);
        findViewById(R.id.btn_native_upload).setOnClickListener(recorderListener);
        findViewById(R.id.btn_menu_cancel).setOnClickListener(recorderListener);
        findViewById(R.id.btn_video_name_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoNameText.setText(videoNameEdit.getText());
                onClickCancel(v);
            }
        });
        ((ListView) findViewById(R.id.lv_video_tag)).setOnItemClickListener(new AddVideoItemClickListener(this) {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                super.onItemClick(parent, view, position, id);
                videoTagText.setText(videoTags[position]);
                onClickCancel(view);
            }
        });
    }

    @Override
    protected void loadData() {
    }

    /**
     * Shows the given menu, or hides it when it is the one showing.
     */
    final void toggleMenuAnimation(View menu) {
        if (menu.getVisibility() == View.VISIBLE) {
            animationListener.playAnimation(menu, menuOutAnimation);
        } else {
            animationListener.playAnimation(menu, menuInAnimation);
        }
    }

    final void onClickCancel(View v) {
        View menu = animationListener.getTargetView();
        if (menu != null && menu.getVisibility() == View.VISIBLE) {
            animationListener.playAnimation(menu, menuOutAnimation);
        }
    }

    final void startVideoCapture() {
        startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE).putExtra("INTENT_FLAG_SOURCE", true),
                REQUEST_CAPTURE);
    }

    final void startPickVideo() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        intent.putExtra("INTENT_FLAG_SOURCE", true);
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            videoPath = toPath(data.getData());
            coverImage.setImageBitmap(ThumbnailUtils.createVideoThumbnail(videoPath,
                    MediaStore.Video.Thumbnails.MINI_KIND));
        }
    }

    private String toPath(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Video.Media.DATA }, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        return uri.getPath();
    }

    final boolean isInfoComplete() {
        if (videoPath == null) {
            showToastAlert(R.string.video_choose_first);
            return false;
        }
        if (TextUtils.isEmpty(videoNameText.getText())) {
            showToastAlert(R.string.video_name_first);
            return false;
        }
        return true;
    }

    /**
     * The tag is the category id (1-based); tips go to the portal as the video's intro.
     */
    final void uploadVideo(String path, String videoName, int tag, String tips) {
        DeskDownload.loadingDialog = new LoadingDialog(this);
        DeskDownload.loadingDialog.show();
        DeskDownload.progressPending = true;
        progressText.setText("0%");
        AppDeskManager.getInstance().publishVideo(this, path, getUserInfo(), videoName, tag, tips,
                new AddVideoCallback(this));
    }

    /**
     * Code 2 carries the upload percent, 1 the finished upload, 4 the published video.
     */
    final void onUploadProgress(Object data, int code) {
        if (code == 2) {
            progressText.setText(data + "%");
        } else if (code == 4) {
            if (DeskDownload.loadingDialog != null && DeskDownload.loadingDialog.isShowing()) {
                DeskDownload.loadingDialog.dismiss();
            }
            progressText.setText(R.string.upload_succeed);
            showToastSuccess(R.string.upload_succeed);
        }
    }
}
