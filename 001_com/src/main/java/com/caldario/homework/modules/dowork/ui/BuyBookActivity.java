/*
 * Bottom-sheet purchase screen for a book or book package. It reads a flag id or a package object
 * from the launching intent, loads priced cycle options, lists them as radio buttons and, on
 * confirm, starts a payment activity. Without a package object it queries by flag id through
 * BuyBookInfoCallback; with one it loads the package's products through BuyBookListCallback. The
 * payment result returns to onActivityResult, which shows a toast and closes the screen. Confirm
 * and cancel share one throttled listener.
 */
package com.caldario.homework.modules.dowork.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caldario.homework.mobile.R;
import com.caldario.pay.api.PayHelper;
import com.caldario.zuoyelib.bean.UserInfoBean;
import com.caldario.zuoyelib.click.ThrottledClickListener;
import com.caldario.zuoyelib.modules.dowork.bean.ProductOfPriceInfo;
import com.caldario.zuoyelib.modules.dowork.bean.WorkPackageInfo;
import com.caldario.zuoyelib.modules.dowork.upload.WorkUploadManager;
import com.caldario.zuoyelib.ui.BaseActivity;

import java.util.List;

/** 图书购买页。 */
public class BuyBookActivity extends BaseActivity {
    private String flagId;
    WorkPackageInfo workPackage;

    private ThrottledClickListener clickListener = new BuyBookClickListener(
            this);

    private TextView bookNameText;
    private RadioGroup cycleGroup;
    private Button confirmButton;
    private Button cancelButton;

    @Override
    protected void preCreate() {
        // Either extra may be absent; a null workPackage sends loadData down the flag-id path.
        Intent intent = getIntent();

        if (intent != null) {
            flagId = intent.getStringExtra("INTENT_FLAG_ID");
            workPackage = (WorkPackageInfo) intent
                    .getSerializableExtra("INTENT_FLAG_OBJ");
        }
    }

    @Override
    protected int setView() {
        return R.layout.activity_buy_book;
    }

    @Override
    protected void findViews() {
        bookNameText = (TextView) findViewById(R.id.buyBookName);
        cycleGroup = (RadioGroup) findViewById(R.id.buyBookGroup);
        confirmButton = (Button) findViewById(R.id.buyBookConfirm);
        cancelButton = (Button) findViewById(R.id.buyBookCancel);
    }

    @Override
    protected void initEvent() {
        confirmButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
    }

    @Override
    protected void init() {
        // The window fills the width, takes its content's height and sits at the bottom of the
        // screen.
        getWindow().setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attr);

        hideTitleBar();
    }

    @Override
    protected void loadData() {
        if (null == workPackage) {
            loadProductById();
        } else {
            loadPackageProducts();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result with data is handled; other results leave the screen open. A
        // pay_result of 0 counts as success, and a missing extra also defaults to 0.
        if (Activity.RESULT_OK == resultCode && null != data) {
            int result = data.getIntExtra("pay_result", 0);
            if (result == 0) {
                showToastSuccess(R.string.buy_success_hint);
            } else {
                showToastError(R.string.buy_fail_hint);
            }

            finish();
        }
    }

    /** 加载图书购买信息。 */
    @SuppressWarnings("rawtypes")
    private void loadProductById() {
        WorkUploadManager.getInstance().queryWork(flagId,
                new BuyBookInfoCallback(this));
    }

    /** 加载图书包信息。 */
    @SuppressWarnings("rawtypes")
    final void loadPackageProducts() {
        int appId = workPackage.getAppId();
        // For appId 200002 the product id is sent; for every other appId the package id is sent.
        String id = (200002 == appId) ? workPackage.getProductId() : workPackage
                .getPackageId();
        WorkUploadManager.getInstance().sendWorkAction(appId, id,
                new BuyBookListCallback(this));
    }

    /** 显示购买周期选项。 */
    final void showCycleOptions(List<ProductOfPriceInfo> cycleList) {
        int appId = workPackage.getAppId();

        bookNameText.setText(workPackage.getProductName());
        RadioButton radioButton = null;
        // Each option keeps its ProductOfPriceInfo as its tag, so payOrder can read it back from
        // the checked button. Cycle 1 is labelled one month for appId 200002 and a year otherwise;
        // cycle values outside 1 to 3 get a button with no text.
        for (ProductOfPriceInfo cycle : cycleList) {
            radioButton = (RadioButton) View.inflate(this,
                    R.layout.radio_button, null);
            radioButton.setTag(cycle);

            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 5, 5, 5);
            radioButton.setLayoutParams(params);
            switch (cycle.getCycle()) {
            case 1:
                if (200002 == appId) {
                    radioButton.setText(R.string.one_month);
                } else {
                    radioButton.setText(R.string.year);
                }
                break;
            case 2:
                radioButton.setText(R.string.half_year);
                break;
            case 3:
                radioButton.setText(R.string.year);
                break;
            }

            cycleGroup.addView(radioButton);
        }
    }

    /** 支付。 */
    final void payOrder() {
        // With nothing checked the id is -1, no view is found, and the user is asked to pick a
        // cycle.
        View view = findViewById(cycleGroup.getCheckedRadioButtonId());

        if (null == view) {
            showToastError(R.string.buy_cycle);
        } else {
            int appId = workPackage.getAppId();
            ProductOfPriceInfo cycleInfo = (ProductOfPriceInfo) view.getTag();
            UserInfoBean user = getUserInfo();
            // Price after the offvalue percentage. For example, a costprice of 30 with an offvalue
            // of 80 gives 24, and the cycle-2 branch below multiplies that by 6 to give 144.
            float costPrice = (float) cycleInfo.getCostprice()
                    * cycleInfo.getOffvalue() / 100;

            switch (cycleInfo.getCycle()) {
            case 1:// 1个月
                costPrice *= 1;
                break;
            case 2:// 半年
                costPrice *= 6;
                break;
            case 3:// 1年
                costPrice *= 12;
                break;
            }

            // appId 为 200002 时按周期生成支付链接，否则按图书包获取支付链接。
            String url = (200002 == appId) ? WorkUploadManager.getInstance()
                    .buildBuyUrl(workPackage.getProductId(), user.getUserId(),
                            user.getUserName(), cycleInfo.getCycle(), 1,
                            costPrice) : WorkUploadManager.getInstance()
                    .buildPayUrl(workPackage.getPackageId());
            setValideSource(false);
            // The amount passed is the cycle-scaled price for appId 200002 and twelve times that
            // price for any other appId, with an empty string and a count of 1.
            PayHelper.startPayActivity(
                    this,
                    PayHelper.buildPayBundle(user.getUserId(),
                            user.getUserName(), workPackage.getProductName(),
                            workPackage.getCover(),
                            (200002 == appId) ? (double) costPrice : (12 * costPrice),
                            "", 1, url), R.anim.all_menu_out);
            setValideSource(true);
        }
    }
}
