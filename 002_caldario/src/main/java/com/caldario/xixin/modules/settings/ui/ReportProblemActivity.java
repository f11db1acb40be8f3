/*
 * Feedback screen where the user types a problem description, contact details and a verification
 * code shown as an image. loadData starts loading that image on another thread. A single
 * ReportProblemClickListener handles the send button, the change button and taps on the image.
 * submitReport sends everything through SettingApi with ReportProblemCallback, and showInputError
 * marks a field with a red message and an icon.
 */
package com.caldario.xixin.modules.settings.ui;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.setting.api.SettingApi;
import com.caldario.xixinbase.ui.BaseActivity;

public class ReportProblemActivity extends BaseActivity {

    private Button changeVerifyButton;
    private Button sendButton;

    EditText contentEdit;
    EditText contactEdit;
    EditText verifyEdit;
    ImageView verifyImage;
    View progressView;

    /**
     * Sent as it is with the report; this class never assigns it.
     */
    String problemType;

    @Override
    protected int setView() {
        return R.layout.activity_report_problem;
    }

    @Override
    protected void findViews() {
        contentEdit = (EditText) findViewById(R.id.problem_content);
        contactEdit = (EditText) findViewById(R.id.problem_constract_content);
        verifyEdit = (EditText) findViewById(R.id.problem_vertify);

        verifyImage = (ImageView) findViewById(R.id.problem_vertify_img);
        progressView = findViewById(R.id.problem_pro);
        sendButton = (Button) findViewById(R.id.problem_send);
        changeVerifyButton = (Button) findViewById(R.id.problem_change_vertify);
        // The change button is hidden from the start, leaving the send button and the image as the
        // visible click targets.
        changeVerifyButton.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        ReportProblemClickListener listener = new ReportProblemClickListener(this);

        sendButton.setOnClickListener(listener);
        changeVerifyButton.setOnClickListener(listener);
        verifyImage.setOnClickListener(listener);
    }

    @Override
    protected void init() {
        setTitleText(R.string.about_report);
    }

    @Override
    protected void loadData() {
        showVerifyCode();
    }

    /**
     * Hides the current image and shows the progress view, then runs AvatarLoadTask through
     * executeOtherThread with the argument 1.
     */
    final void showVerifyCode() {
        verifyImage.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        executeOtherThread(new AvatarLoadTask(this), 1);
    }

    final void submitReport() {
        // Nothing is sent when there is no signed-in user; the fields are sent as typed, with no
        // checks here.
        if (getUserInfo() != null) {
            showMiddleProgressBar(getString(R.string.about_report));
            SettingApi.getInstance().sendFeedback(getUserInfo(), getUserInfo().getRealName(), contentEdit.getText().toString(),
                    verifyEdit.getText().toString(), contactEdit.getText().toString(),
                    problemType, new ReportProblemCallback(this));
        }
    }

    final void showInputError(EditText editText, int resId) {
        editText.requestFocus();
        String text = getString(resId);
        ForegroundColorSpan fgcspan = new ForegroundColorSpan(Color.RED);
        SpannableStringBuilder ssbuilder = new SpannableStringBuilder(text);
        // The span covers the whole message, so all of it turns red.
        ssbuilder.setSpan(fgcspan, 0, text.length(), 0);
        Drawable d = getResources().getDrawable(R.drawable.exclamation_mark_normal);
        d.setBounds(new Rect(0, 0,
                d.getIntrinsicWidth(),
                d.getIntrinsicWidth()));
        editText.setError(ssbuilder, d);
    }
}
