/*
 * Shows a QR code for either a user or a class. init reads INTENT_FLAG_TYPE, which defaults to
 * 1000, and takes the INTENT_FLAG_USER_INFO extra as a UserInfo for type 1000 or a GroupInfo for
 * types 1 and 4, then fills in the avatar, name and title. loadData builds a QR endpoint URL from
 * the chosen id and lets ImageLoader fetch and show it, so it depends on init having set
 * intentFlagType and one of the two info fields.
 */
package com.caldario.xixin.modules.settings.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.utils.Logger;
import com.caldario.libs.widget.LoadingDialog;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.ApiActions;
import com.caldario.xixinbase.util.AppConfig;

public class MyQRCodeActivity extends BaseActivity {

    private ImageView qrCodeImage, headImage;
    private TextView qrCodeName;
    private UserInfo userInfo;
    private GroupInfo groupInfo;
    private LoadingDialog progressDialog;
    private int intentFlagType;

    @Override
    protected void preCreate() {

    }

    @Override
    public void findViews() {
        qrCodeImage = (ImageView) findViewById(R.id.iv_my_qr_code);
        headImage = (ImageView) findViewById(R.id.iv_my_head);
        qrCodeName = (TextView) findViewById(R.id.tv_qr_code_name);
        progressDialog = new LoadingDialog(this);
    }

    @Override
    public int setView() {
        return R.layout.my_qr_code;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void init() {
        intentFlagType = getIntent().getIntExtra("INTENT_FLAG_TYPE", 1000);
        if (intentFlagType == 1000) {
            userInfo = (UserInfo) getIntent().getSerializableExtra("INTENT_FLAG_USER_INFO");
            // Without the extra, the signed-in user's own code is shown.
            if (userInfo == null) {
                userInfo = getUserInfo();
            }

            // An id equal to the signed-in user's gives the "my code" title; any other id gives a
            // title formatted with that user's name.
            if (userInfo.getUserId() == getUserInfo().getUserId()) {
                setTitleText(R.string.my_code);
            } else {
                setTitleText(getString(R.string.name_code, userInfo.getUserName()));
            }

            ImageLoader.getInstance().displayImage(userInfo.getAvatar(), headImage, AppConfig.getHeadImageOptions());
            qrCodeName.setText(userInfo.getUserName());
        } else if (intentFlagType == 1 || intentFlagType == 4) {
            groupInfo = (GroupInfo) getIntent().getSerializableExtra("INTENT_FLAG_USER_INFO");
            // A missing group gets only an error toast; groupInfo stays null, so loadData draws no
            // code.
            if (groupInfo == null) {
                showToastError(R.string.err_data);
            } else {
                ImageLoader.getInstance().displayImage(groupInfo.getClassAvatar(), headImage, AppConfig.getHeadImageOptions());
                qrCodeName.setText(groupInfo.getClassName());
                setTitleText(groupInfo.getClassName());
            }
        } else {
            showToastError(R.string.err_data);
        }
    }

    @Override
    public void loadData() {
        // Returns without drawing while the loading dialog created in findViews is showing.
        if (progressDialog.isShowing()) {
            return;
        }

        // Both fields are null for an unknown type or a missing group, so no request is made in
        // those cases.
        if (userInfo != null || groupInfo != null) {
            String jsonData = null;
            if (intentFlagType == 1) {
                jsonData = groupInfo.getClassId() + "";
            } else if (intentFlagType == 1000) {
                jsonData = userInfo.getUserId() + "";
            } else if (intentFlagType == 4) {
                jsonData = groupInfo.getClassId() + "";
            }

            // Example: user id 42 gives QR_CODE_URL + "?type=0&format=stream&data={ "id":42}",
            // with the braces and quotes passed to ImageLoader as written.
            String qrCodeApi = ApiActions.QR_CODE_URL + "?type=0&format=stream&data={ \"id\":" + jsonData + "}";
            Logger.e("debug", qrCodeApi);
            ImageLoader.getInstance().displayImage(qrCodeApi, qrCodeImage, AppConfig.getQrCodeImageOptions());
        }

    }

}
