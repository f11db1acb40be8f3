/*
 * Screen for editing the user's signature. loadData fills the editor with the URL-decoded stored
 * signature, and SignatureTextWatcher follows the typing. The title bar's right button hands off
 * to SignatureSaveClickListener. saveSignature sends only the signature through SettingApi, and
 * refreshUser reloads the user through LoginManager with SignatureUpdateCallback.
 */
package com.caldario.xixin.modules.settings.ui;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.LoginManager;
import com.caldario.xixinbase.modules.setting.api.SettingApi;
import com.caldario.xixinbase.ui.BaseActivity;

import java.net.URLDecoder;

public class SignatureActivity extends BaseActivity {

    EditText signatureEdit;
    TextView lengthText;

    /**
     * Shown as the starting count in lengthText before any typing.
     */
    private final int maxLength = 60;

    @Override
    protected int setView() {
        return R.layout.activity_signature;
    }

    @Override
    protected void findViews() {
        signatureEdit = (EditText) findViewById(R.id.signature_edit);
        lengthText = (TextView) findViewById(R.id.signature_tv_edit_length);
    }

    @Override
    protected void initEvent() {
        signatureEdit.addTextChangedListener(new SignatureTextWatcher(this));
    }

    @Override
    protected void init() {
        setTitleText(R.string.signature);
        setRightBtnText(R.string.update);
        setRightBtnListener(new SignatureSaveClickListener(this));
    }

    @Override
    protected void loadData() {
        lengthText.setText(maxLength + "");
        try {
            // If the stored signature is null or decoding fails, the exception is caught and the
            // editor stays empty; the cursor still moves to the end.
            String introduce = URLDecoder.decode(getUserInfo().getMyselfIntroduce(), "utf-8");
            signatureEdit.setText(introduce);
        } catch (Exception e) {
            e.printStackTrace();
        }
        signatureEdit.setSelection(signatureEdit.getText().length());
    }

    final void refreshUser() {
        LoginManager.getInstance().refreshUserInfo(getXiXinApplication(), new SignatureUpdateCallback(this));
    }

    final void saveSignature(String signatureString) {
        showMiddleProgressBar(getString(R.string.signature));
        try {
            // Only a non-empty signature is sent, with the other five fields passed as null.
            if (!TextUtils.isEmpty(signatureString)) {
                SettingApi.getInstance().updateUserInfo(null, signatureString, null, null, null, null,
                        new SignatureSuccessCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
