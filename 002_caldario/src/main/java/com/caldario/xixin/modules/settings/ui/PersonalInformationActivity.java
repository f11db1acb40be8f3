/*
 * Screen that shows and edits the signed-in user's profile: avatar, name, id, birthday, sex,
 * region and signature. The findViews, initEvent and init overrides route every row to one
 * PersonalInfoClickListener and attach the region and birthday pickers; loadData then fills the
 * views through refreshUserInfo. The photo menu and the sex menu share one MenuDialog, and each
 * reconfigures its labels and listeners before use. Avatar changes run through onActivityResult:
 * album (2) or camera (1) leads to cropping (3), whose result is uploaded, while code 4 only
 * refreshes.
 */
package com.caldario.xixin.modules.settings.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.utils.Logger;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.LoginManager;
import com.caldario.xixinbase.modules.setting.api.SettingApi;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.ActivityJumper;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.util.DateFormatter;
import com.caldario.xixinbase.widget.CityPickerDialog;
import com.caldario.xixinbase.widget.CwDialog;
import com.caldario.xixinbase.widget.MenuDialog;
import com.caldario.xixinbase.widget.WheelDateDialog;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PersonalInformationActivity extends BaseActivity {

    private RelativeLayout headLayout;
    private RelativeLayout nameLayout;
    private RelativeLayout qrCodeLayout;
    private RelativeLayout birthdayLayout;
    private RelativeLayout sexLayout;
    private RelativeLayout regionLayout;
    private RelativeLayout signatureLayout;

    private ImageView headImage;
    private TextView nameText;
    private TextView idText;
    private TextView birthdayText;
    private TextView sexText;
    TextView regionText;
    private TextView signatureText;

    private final int requestCode = 1000;
    /**
     * Set by PersonalInfoCameraClickListener before the camera starts, and cleared once
     * onActivityResult takes its path; null means no camera photo is pending.
     */
    File cameraImageFile;

    /**
     * Shared by showPhotoDialog and showSexDialog, each of which replaces its labels and
     * listeners; showSexDialog sets the checkable state only when sex is 0 or 1.
     */
    MenuDialog photoDialog;

    /**
     * Date wheel whose callback, attached in init, is BirthdayPickerCallback.
     */
    WheelDateDialog signaturePicker;
    /**
     * Region picker; refreshUserInfo seeds it with the stored address, and RegionPickerCallback
     * receives the choice.
     */
    CityPickerDialog addressPicker;

    @Override
    protected int setView() {
        return R.layout.activity_personal_information;
    }

    @Override
    protected void findViews() {
        headLayout = (RelativeLayout) findViewById(R.id.personal_info_head_layout);
        nameLayout = (RelativeLayout) findViewById(R.id.personal_info_name_layout);
        qrCodeLayout = (RelativeLayout) findViewById(R.id.personal_info_rqcode_layout);
        birthdayLayout = (RelativeLayout) findViewById(R.id.personal_info_birthday_layout);
        sexLayout = (RelativeLayout) findViewById(R.id.personal_info_sex_layout);
        regionLayout = (RelativeLayout) findViewById(R.id.personal_info_region_layout);
        signatureLayout = (RelativeLayout) findViewById(R.id.personal_info_signature_layout);

        headImage = (ImageView) findViewById(R.id.personal_info_head);
        nameText = (TextView) findViewById(R.id.personal_info_name);
        idText = (TextView) findViewById(R.id.personal_info_id);
        birthdayText = (TextView) findViewById(R.id.personal_info_birthday);
        sexText = (TextView) findViewById(R.id.personal_info_sex);
        regionText = (TextView) findViewById(R.id.personal_info_region);
        signatureText = (TextView) findViewById(R.id.personal_info_signature);

        // The dialogs are built once here, so init can attach their callbacks and the menus can
        // reuse them later.
        photoDialog = new MenuDialog(this);
        addressPicker = new CityPickerDialog(this);
        signaturePicker = new WheelDateDialog(this);
    }

    @Override
    protected void initEvent() {
        // One listener serves all seven rows and the avatar image, so it has to tell them apart by
        // the clicked view.
        PersonalInfoClickListener listener = new PersonalInfoClickListener(this);

        headLayout.setOnClickListener(listener);
        nameLayout.setOnClickListener(listener);
        qrCodeLayout.setOnClickListener(listener);
        birthdayLayout.setOnClickListener(listener);
        sexLayout.setOnClickListener(listener);
        regionLayout.setOnClickListener(listener);
        signatureLayout.setOnClickListener(listener);
        headImage.setOnClickListener(listener);
    }

    @Override
    protected void init() {
        setTitleText(R.string.personal_info);

        addressPicker.setListener(new RegionPickerCallback(this));

        signaturePicker.setCallback(new BirthdayPickerCallback(this));
    }

    @Override
    protected void loadData() {
        refreshUserInfo();
    }

    /**
     * Redraws every profile field from getUserInfo; PersonalInfoUpdateCallback and request code 4
     * in onActivityResult call it again after the data changes.
     */
    final void refreshUserInfo() {
        UserInfo userInfo = getUserInfo();
        String url = userInfo.getAvatar();

        ImageLoader.getInstance().displayImage(url, headImage, AppConfig.getAvatarOptions());
        nameText.setText(userInfo.getRealName());
        idText.setText(userInfo.getUserId() + "");
        birthdayText.setText(DateFormatter.formatDate(userInfo.getBirthday() * 1000L));
        // Sex 0 shows women, 1 shows man, and any other value leaves the label empty.
        if (userInfo.getSex() == 0) {
            sexText.setText(getString(R.string.women));
        } else if (userInfo.getSex() == 1) {
            sexText.setText(getString(R.string.man));
        } else {
            sexText.setText("");
        }
        String signatureContent = userInfo.getMyselfIntroduce();
        // The signature is stored URL-encoded. An empty one shows the not-filled text, and if
        // decoding throws, the raw stored text is shown as it is.
        if (TextUtils.isEmpty(signatureContent)) {
            signatureText.setText(getString(R.string.not_filled));
        } else {
            try {
                signatureContent = URLDecoder.decode(signatureContent, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            signatureText.setText(signatureContent);
        }
        // Keeps the region picker in step with the stored address, so it opens on the current
        // value.
        addressPicker.setAddress(userInfo.getNowAddress());
    }

    /**
     * Only configures the shared dialog and does not show it. Listener positions match label
     * positions: camera, album, then cancel, which uses PersonalInfoRefreshClickListener.
     */
    final void showPhotoDialog() {
        ArrayList<String> labels = new ArrayList<String>();
        labels.add(getString(R.string.photograph));
        labels.add(getString(R.string.choose_from_album));
        labels.add(getString(R.string.cancel));
        photoDialog.setCheckable(false);
        photoDialog.setLabels(labels);
        ArrayList<View.OnClickListener> listeners = new ArrayList<View.OnClickListener>();
        listeners.add(new PersonalInfoCameraClickListener(this));
        listeners.add(new AvatarAlbumClickListener(this));
        listeners.add(new PersonalInfoRefreshClickListener(this));

        photoDialog.setClickListeners(listeners);
    }

    /**
     * The labels list man first and women second, so the checked index reverses the stored code:
     * stored 0 (women) checks index 1, and stored 1 (man) checks index 0.
     */
    final void showSexDialog() {
        ArrayList<String> labels = new ArrayList<String>();
        labels.add(getString(R.string.man));
        labels.add(getString(R.string.women));
        labels.add(getString(R.string.cancel));
        if (getUserInfo().getSex() < 2) {
            photoDialog.setCheckable(true);
            photoDialog.setCheckedIndex(getUserInfo().getSex() == 0 ? 1 : 0);
        }
        photoDialog.setLabels(labels);

        ArrayList<View.OnClickListener> listeners = new ArrayList<View.OnClickListener>();
        listeners.add(new SexMaleClickListener(this));
        listeners.add(new SexFemaleClickListener(this));
        listeners.add(new PersonalInfoDismissClickListener(this));

        photoDialog.setClickListeners(listeners);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) { // 选择图片
                String cropImage = data.getStringExtra("INTENT_SELETER_IMAGE_PATH");
                startCropImage(cropImage);
            } else if (requestCode == 1) { // 照相
                String cropImage = null;
                // Nothing happens if the camera wrote no file; after use the field is cleared, so
                // a later result cannot pick up the same photo.
                if (cameraImageFile != null && cameraImageFile.exists()) {
                    cropImage = cameraImageFile.getPath();
                    cameraImageFile = null;
                }
                if (cropImage != null) {
                    startCropImage(cropImage);
                }
            } else if (requestCode == 3) {// 裁剪
                // The crop screen returns the cropped file's path, which is uploaded at once as
                // the new avatar.
                String uploadImg = data
                        .getStringExtra("cropedImagePath");
                uploadAvatar(uploadImg);
            } else if (requestCode == 4) {// 更新
                refreshUserInfo();
            }
            Logger.e("result", "requestCode:" + requestCode + "  resultCode:" + resultCode);
        }
    }

    final void dismissPhotoDialog() {
        photoDialog.dismiss();
    }

    /**
     * Uses request code 3, so the result comes back to the crop branch of onActivityResult.
     */
    public void startCropImage(String imagePath) {
        ActivityJumper.cropImage(this, R.string.personal_info, imagePath, 3);
    }

    /**
     * Shows the progress bar, then uploads the file for the current user id; UploadFaceCallback
     * receives the outcome.
     */
    private void uploadAvatar(String path) {
        showMiddleProgressBar(getResources().getString(R.string.personal_info));
        SettingApi.getInstance().uploadAvatar(path, getUserInfo().getUserId(), new UploadFaceCallback(this));
    }

    /**
     * Builds a new dialog on each call, pre-filled with the current name with the cursor at its
     * end; NameInputConfirmListener gets the edit field so it can read the new name on confirm.
     */
    final void showNameDialog() {
        CwDialog nameDialog = new CwDialog(this, false, false);
        nameDialog.setTitle(R.string.update_user_name);

        View dialog = LayoutInflater.from(this).inflate(R.layout.dialog_update_user_name, null);
        final EditText edit = (EditText) dialog.findViewById(R.id.dialog_update_user_name_edit);
        edit.setText(getUserInfo().getRealName());
        edit.setSelection(edit.getText().length());

        nameDialog.setContentView(dialog);
        nameDialog.setCancelButtonRes(R.string.cancel, new DismissDialogListener(this));
        nameDialog.setOkButtonRes(R.string.confirm, new NameInputConfirmListener(this, edit));
        nameDialog.show();
    }

    /**
     * Asks LoginManager to refresh the user info; PersonalInfoUpdateCallback then redraws the
     * screen and stores the result in RelationDB.
     */
    final void loadAddressData() {
        LoginManager.getInstance().refreshUserInfo(getXiXinApplication(), new PersonalInfoUpdateCallback(this));
    }

    /**
     * Shows the progress bar, then sends all six fields in one SettingApi call;
     * PersonalInfoSaveCallback handles the reply.
     */
    final void updatePersonalInfo(String name, String signature, String address, String birthday,
                                  String nowAddress, String sex) {
        showMiddleProgressBar(getString(R.string.personal_info));
        SettingApi.getInstance().updateUserInfo(name, signature, address, birthday, nowAddress, sex,
                new PersonalInfoSaveCallback(this));
    }

    /**
     * The pattern is anchored at both ends, so find succeeds only on a full match: three
     * characters in U+4E00..U+9FA5 pass, while a single character, eleven characters, a Latin
     * letter or a space fail. The pattern is compiled again on each call.
     */
    final boolean isValidName(String fullName) {
        // 2 到 10 个汉字
        Pattern pt = Pattern.compile("^[\u4E00-\u9FA5]{2,10}$");
        Matcher mc = pt.matcher(fullName);
        return mc.find();
    }
}
