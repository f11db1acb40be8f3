/*
 * Displays a class-join QR code for one role. preCreate reads the role, class name and code string
 * from the intent, and init sets the title and tip text from the role. loadData builds a QR
 * service URL whose data parameter is JSON holding the role and the code, then hands it to
 * ImageLoader to show in the QR view.
 */
package com.caldario.xixin.modules.relation.ui;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.utils.Logger;
import com.caldario.libs.widget.LoadingDialog;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.ui.XiXinBaseActivity;
import com.caldario.xixinbase.util.ApiActions;
import com.caldario.xixinbase.util.AppConfig;

public class JoinClassQRCodeActivity extends XiXinBaseActivity {
    
    private ImageView qrCodeView, headView;
    private TextView classNameView, tipsView;
    private LoadingDialog loadingDialog;
    private String className;
    private String qrContent;
    /**
     * 0 until preCreate reads JOIN_CLASS_QRCODE; 0 is also the value when that extra is absent.
     */
    private int role = 0;
    
    @Override
    protected void preCreate() {
        Intent intent = getIntent();
        role = intent.getIntExtra("JOIN_CLASS_QRCODE", 0);
        className = intent.getStringExtra("CLASS_NAME");
        qrContent = intent.getStringExtra("QRCODE_STR");
    }

    @Override
    public void findViews() {
        qrCodeView = (ImageView) findViewById(R.id.iv_join_class_qr_code);
        headView = (ImageView) findViewById(R.id.iv_my_head);
        classNameView = (TextView) findViewById(R.id.tv_class_name);
        loadingDialog = new LoadingDialog(this);
        tipsView = (TextView) findViewById(R.id.tv_tips);
    }

    @Override
    public int setView() {
        return R.layout.relation_join_class_qr_code;
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void init() {
        setRoleInfo();
    }
    
    private void setRoleInfo(){
        String title = "";
        // Role 4 gets the parent title and tip, role 1 the student ones. Any other value, the
        // default 0 included, sets an empty title and leaves the tip view as inflated.
        if(4 == role){
            title = getString(R.string.parent_code);
            tipsView.setText(R.string.join_class_parent_tip);
        }else if(1 == role){
            title = getString(R.string.student_code);
            tipsView.setText(R.string.join_class_student_tip);
        }
        setTitleText(title);
        classNameView.setText(className);
    }

    @Override
    public void loadData() {
        // The QR request is made only while loadingDialog is not showing.
        if (!loadingDialog.isShowing()) {
            StringBuilder rqCode = new StringBuilder();
            // Fixed query parts come first: type 7, size xl, format stream.
            rqCode.append(ApiActions.QRCODE_URL + "?type=7&size=xl&format=stream&");
            // For example, role 4 and code "AB12" give data={"role":4,"code":"AB12"}. A null
            // qrContent would appear as the text null inside the quotes.
            rqCode.append("data={\"role\":" + role + ",\"code\":\"" + qrContent + "\"}");
            Logger.e("relation_join_class_qrcode", rqCode.toString());
            
            // The URL is used as the image source with the app's QR display options.
            ImageLoader.getInstance().displayImage(rqCode.toString(),
                    qrCodeView,
                    AppConfig.getQrCodeOptions());
        }
    }
}
