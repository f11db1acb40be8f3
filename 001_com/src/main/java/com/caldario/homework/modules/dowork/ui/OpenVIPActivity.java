/*
 * Shows a bottom-anchored purchase panel that lists the price tiers of the
 * SERVICE_ID_SUNSHINE_ENGLISH service, lets the user pick one, and hands off to the pay activity.
 * preCreate reads the work detail and service list from the intent. init then builds one radio
 * button per price, and each button carries its PriceInfo as its tag. A selection change copies
 * that tag's price into the price label. The buy button reads the checked button's tag to build a
 * receive URL and pay bundle. The pay result comes back through onActivityResult under the same
 * request code that startPayment passed, and a toast reports success or failure before the panel
 * closes.
 */
package com.caldario.homework.modules.dowork.ui;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caldario.homework.mobile.R;
import com.caldario.libs.utils.Logger;
import com.caldario.pay.api.PayHelper;
import com.caldario.zuoyelib.bean.UserInfoBean;
import com.caldario.zuoyelib.click.ThrottledClickListener;
import com.caldario.zuoyelib.modules.dowork.bean.DoWorkDetail;
import com.caldario.zuoyelib.modules.dowork.bean.ServiceInfo;
import com.caldario.zuoyelib.modules.dowork.upload.WorkUploadManager;
import com.caldario.zuoyelib.ui.BaseActivity;

import java.util.List;

/**
 * 开通vip界面， 选择购买期限，并跳转至支付平台
 */
public class OpenVIPActivity extends BaseActivity
        implements RadioGroup.OnCheckedChangeListener{
    /**
     * Read from the INTENT_FLAG_OBJ extra; only its resource name is used, as the product name in
     * the pay bundle.
     */
    private DoWorkDetail workDetail;
    private String doWorkId;
    /**
     * Read from INTENT_FLAG_OBJ_LIST; init dereferences it without a check, so the intent must
     * carry this list.
     */
    private List<ServiceInfo> serviceInfos;
    private TextView priceView;
    private TextView bookNameView;
    private RadioGroup priceGroup;
    private Button buyButton;
    private Button cancelButton;

    /**
     * Dispatches on the view id: the buy button starts payment and the cancel button closes the
     * panel.
     */
    private ThrottledClickListener clickListener = new ThrottledClickListener() {

        @Override
        public void onThrottledClick(View v) {
            switch (v.getId()){
                case R.id.openVip:{
                    startPayment();
                    break;
                }
                case R.id.openVipCancel:{
                    finish();
                    break;
                }
            }
        }
    };

    @Override
    protected void preCreate() {
        Intent intent=getIntent();
        if(intent!=null){
            doWorkId=intent.getStringExtra("DO_WORK_ID");
            // Unchecked casts: a different type under either key fails here with
            // ClassCastException.
            workDetail=(DoWorkDetail) intent.getSerializableExtra("INTENT_FLAG_OBJ");
            serviceInfos=(List<ServiceInfo>) intent.getSerializableExtra("INTENT_FLAG_OBJ_LIST");
        }
    }

    @Override
    protected int setView() {
        return R.layout.activity_open_vip;
    }

    @Override
    protected void findViews() {
        priceView=(TextView)findViewById(R.id.openVipPrice);
        bookNameView=(TextView)findViewById(R.id.openVipBookName);
        priceGroup=(RadioGroup)findViewById(R.id.openVipGroup);
        buyButton=(Button)findViewById(R.id.openVip);
        cancelButton=(Button)findViewById(R.id.openVipCancel);
    }

    @Override
    protected void initEvent() {
        priceGroup.setOnCheckedChangeListener(this);
        buyButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
    }

    @Override
    protected void init() {
        // Anchors the window to the bottom at full width, with its height wrapped to the content,
        // so the activity shows as a panel along the bottom edge.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        hideTitleBar();
        // Only services whose id matches SERVICE_ID_SUNSHINE_ENGLISH contribute buttons; if two
        // entries match, both price lists are appended to the same group.
        for(ServiceInfo info:serviceInfos){
            if(info.getServiceId()==ServiceInfo.ServiceId.SERVICE_ID_SUNSHINE_ENGLISH){
                for(ServiceInfo.PriceInfo price:info.getPriceList()){
                    // Inflated with no parent, so the layout params with 5px margins are set by
                    // hand before the button is added to the group.
                    RadioButton button=(RadioButton) RadioButton.inflate(this, R.layout.radio_button, null);
                    // The tag is the only link from a button back to its price; onCheckedChanged
                    // and startPayment both read it.
                    button.setTag(price);
                    RadioGroup.LayoutParams params=new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,RadioGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(5, 5, 5, 5);
                    button.setLayoutParams(params);
                    button.setText(price.getUnitName());
                    priceGroup.addView(button);
                }
            }
        }

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:{
                switch (requestCode){
                    // The request code is the anim resource id that startPayment passes to the pay
                    // activity, reused as a plain int key; no other request code is handled.
                    case R.anim.all_menu_out:{
                        if (data != null) {
                            // pay_result 0 counts as success and any other value as failure; a
                            // missing extra falls back to 0.
                            int rRet = data.getIntExtra("pay_result", 0);
                            switch (rRet) {
                                case 0:
                                    showToastSuccess(R.string.buy_success_hint);
                                    break;
                                default:
                                    showToastError(R.string.buy_fail_hint);
                                    break;
                            }
                            // The panel closes only when result data is present; RESULT_OK with
                            // null data leaves it open.
                            finish();
                        }

                        break;
                    }

                }

                break;
            }

        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // When the selection is cleared, checkedId is -1, findViewById returns null and the price
        // label keeps its last text.
        View view=findViewById(checkedId);
        if(view!=null){
            ServiceInfo.PriceInfo price=(ServiceInfo.PriceInfo)view.getTag();
            priceView.setText(price.getPrice()+"");
        }
    }


    final void startPayment(){
        // Returns -1 when nothing is checked, so the lookup below yields null and the user is
        // prompted to pick a cycle.
        int raido=priceGroup.getCheckedRadioButtonId();
        View view=findViewById(raido);
        if(view==null){
            showToastError(R.string.buy_cycle);
            return ;
        }
        ServiceInfo.PriceInfo price=(ServiceInfo.PriceInfo)view.getTag();
        // The receive URL carries the user id as a string, the service id, the months of the
        // chosen tier and a trailing 1.
        String receieveUrl= WorkUploadManager.getInstance().buildReceiveUrl(getUserInfo().getUserId()+"", ServiceInfo.ServiceId.SERVICE_ID_SUNSHINE_ENGLISH,price.getMonths(),1);
        Logger.log("debug", receieveUrl);
        setValideSource(false);
        UserInfoBean user=getUserInfo();
        // The pay bundle carries the user's id and name, the work resource name, the tier price
        // and the receive URL; the result arrives in onActivityResult.
        PayHelper.startPayActivity(this, PayHelper.buildPayBundle(user.getUserId(),user.getUserName(),workDetail.getResourceName(),"",price.getPrice(),"",1,receieveUrl), R.anim.all_menu_out);
        setValideSource(true);
    }



}
