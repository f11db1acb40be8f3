/*
 * Shows one public account's profile and lets the user follow it, unfollow it after a confirmation
 * dialog, and switch message receiving on or off. loadData picks the source. An account passed as
 * INTENT_FLAG_OBJ is fetched through requestPublicAccountInfo when its _id is -1 and through
 * requestGroupDetail otherwise; without one, the id from INTENT_FLAG_ID is used. Each request gets
 * a callback object holding this activity. refreshView fills the views from accountInfo, and
 * updateAttentionButton and updateMsgSwitch derive their state from notFollowed, the follow type
 * and msgStatus, while clicks go to PublicAccountClickListener and switch changes to
 * PublicAccountCheckedListener.
 */
package com.caldario.xixin.modules.relation.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.libs.loader.image.ImageLoader;
import com.caldario.libs.loader.image.aware.ImageViewAware;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.chat.dispatch.ChatNavigator;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountInfo;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.ActivityInfoManager;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.widget.CancelAttentionDialog;
import com.caldario.xixinbase.widget.switchbutton.SwitchButton;

/**
 * 公众号详情
 */
public class PublicAccountInfoActivity extends BaseActivity {

    PublicAccountInfo accountInfo;//公众号信息
    long publicId;//公众号id
    /**
     * Copied from accountInfo in refreshView; 1 leaves the receive switch off, and any other value
     * turns it on.
     */
    int msgStatus;//消息状态
    CancelAttentionDialog cancelDialog;//取消关注提示框

    //是否未关注
    boolean notFollowed;
    //是否由公众号id加载
    boolean loadById;

    private ImageView headIv;

    private TextView nameTv,//公众号名称
            noTv,//公众号id
            introduceTv;

    private View historyLayout,//历史消息
            lookMsgLayout;

    private SwitchButton receiveMsgSwitch;

    private Button attentionBtn;//关注、取消关注按钮

    /**
     * Row holding the receive-message switch; it is hidden while notFollowed is true or the follow
     * type is 1.
     */
    View msgLayout;

    @Override
    protected int setView() {
        return R.layout.activity_public_account_info;
    }

    @Override
    protected void findViews() {
        headIv = (ImageView) findViewById(R.id.publicInfo_head_iv);
        nameTv = (TextView) findViewById(R.id.publicInfo_name_tv);
        noTv = (TextView) findViewById(R.id.publicInfo_no_tv);
        introduceTv = (TextView) findViewById(R.id.publicInfo_Introduce);
        historyLayout = findViewById(R.id.publicInfo_LookHistory_rl);
        receiveMsgSwitch = (SwitchButton) findViewById(R.id.publicInfo_receiveMsg_iv);
        lookMsgLayout = findViewById(R.id.publicInfo_LookMsg_rl);
        attentionBtn = (Button) findViewById(R.id.publicInfo_attention_btn);
        msgLayout = findViewById(R.id.publicInfo_msg_ll);
    }

    @Override
    protected void initEvent() {
        historyLayout.setOnClickListener(clickListener);
        lookMsgLayout.setOnClickListener(clickListener);
        attentionBtn.setOnClickListener(clickListener);
        receiveMsgSwitch
                .setOnCheckedChangeListener(new PublicAccountCheckedListener(
                        this));
    }

    /**
     * A single listener instance serves the history row, the message row, the attention button and
     * both cancel-dialog buttons.
     */
    private RepeatSafeClickListener clickListener = new PublicAccountClickListener(
            this);

    @Override
    protected void init() {
        // The progress bar shown here is hidden at the start of refreshView.
        showMiddleProgressBar(getString(R.string.loading));
    }

    @Override
    protected void loadData() {
        accountInfo = (PublicAccountInfo) getIntent().getSerializableExtra(
                "INTENT_FLAG_OBJ");
        if (accountInfo != null) {
            // An _id of -1 routes to requestPublicAccountInfo; any other value asks for the group
            // detail by public id.
            if ((accountInfo.get_id() == -1)) {
                RelationDao.getInstance().requestPublicAccountInfo(
                        accountInfo.getPublicId(),
                        new PublicAccountInfoCallback(this));
            } else {
                requestAccountInfo(accountInfo.getPublicId(),
                        new KnownPublicAccountDetailCallback(this));
            }
        } else {
            // Set before the request, so the flag already reads true while the id-based load is in
            // flight.
            loadById = true;
            loadAccountById();
        }
    }

    /**
     * Requires accountInfo to be non-null. A follow type of 1 hides the attention button, while
     * null or any other value shows it. msgStatus and publicId are copied from accountInfo before
     * the two update methods run, since updateMsgSwitch reads msgStatus.
     */
    final void refreshView() {
        hideMiddleProgressBar();

        if (accountInfo.getFollowType() != null
                && accountInfo.getFollowType() == 1) {
            attentionBtn.setVisibility(View.GONE);
        } else {
            attentionBtn.setVisibility(View.VISIBLE);
        }

        setTitleText(accountInfo.getPublicName());
        ImageLoader.getInstance().displayImage(
                accountInfo.getAvatar(),
                new ImageViewAware(headIv), AppConfig.headImageSize,
                AppConfig.getHeadImageOptions(), null);
        nameTv.setText(accountInfo.getPublicName());
        noTv.setText("公众号：" + accountInfo.getPublicId());
        introduceTv.setText(accountInfo.getIntroduce());
        msgStatus = accountInfo.getMsgStus();
        publicId = accountInfo.getPublicId();
        // 关注和取消关注
        updateAttentionButton();
        // 接收或屏蔽消息
        updateMsgSwitch();

    }

    /**
     * 判断是否收消息
     */
    final void updateMsgSwitch() {
        if (notFollowed || (accountInfo.getFollowType() != null && accountInfo.getFollowType() == 1)) {
            msgLayout.setVisibility(View.GONE);
        } else {
            msgLayout.setVisibility(View.VISIBLE);
            receiveMsgSwitch.setOnCheckedChangeListener(null);
            // The listener is null during setChecked, so showing the stored state cannot reach
            // PublicAccountCheckedListener. For example, msgStatus 1 leaves the switch off and 0
            // turns it on.
            receiveMsgSwitch.setChecked(msgStatus != 1);
            receiveMsgSwitch
                    .setOnCheckedChangeListener(new PublicAccountCheckedListener(
                            this));
        }

    }

    final void updateAttentionButton() {
        // When notFollowed is true the button offers to follow; otherwise it offers to cancel.
        if (notFollowed) {
            attentionBtn.setText(R.string.public_info_addAttention);
        } else {
            attentionBtn.setText(R.string.public_info_cancelAttention);
        }
    }

    /**
     * 设置关注状态
     *
     * @param follow true 关注，false 弹出取消关注提示
     */
    final void setFollowState(boolean follow) {
        if (follow) {
            addAttention();
        } else {
            showCancelDialog();
        }
    }

    /**
     * 索取公众号信息
     */
    final void requestAccountInfo(long publicId, ResultCallback callback) {
        RelationDao.getInstance().requestGroupDetail(publicId, callback);
    }


    private void loadAccountById() {
        // A missing id gives -1, which is still sent with the request.
        publicId = getIntent().getLongExtra("INTENT_FLAG_ID", -1);
        RelationDao.getInstance().requestGroupDetail(publicId,
                new PublicAccountFollowCheckCallback(this));
    }

    private void showCancelDialog() {
        // Built once with the account name at that moment and reused on later calls; both buttons
        // are routed to clickListener.
        if (cancelDialog == null) {
            cancelDialog = new CancelAttentionDialog(this,
                    accountInfo.getPublicName());
            cancelDialog.setFirstClickListener(clickListener);
            cancelDialog.setSecondClickListener(clickListener);
            cancelDialog.setCanceledOnTouchOutside(true);
        }
        cancelDialog.show();
    }

    final void cancelAttention() {
        showMiddleProgressBar(accountInfo.getPublicName());
        // Type 1 sends 17 and any other type sends 16 with the menu request;
        // CancelAttentionCallback handles the reply.
        int type = accountInfo.getType() == 1 ? 17 : 16;
        RelationDao.getInstance().requestPublicAccountMenu(this, accountInfo,
                type, new CancelAttentionCallback(this));

    }

    private void addAttention() {
        showMiddleProgressBar(accountInfo.getPublicName());
        RelationDao.getInstance().requestPublicAccountFollow(this, accountInfo,
                new AttentionCallback(this));
    }

    final void jumpToChat() {
        if (accountInfo != null) {
            // Type 1 opens an official-account chat and type 2 a public-account chat; other types,
            // or a null account, do nothing.
            if (accountInfo.getType() == 1) {
                ChatNavigator.jumpToChatWithOfficialAccount(
                        PublicAccountInfoActivity.this, R.string.later,
                        accountInfo, 1);
            } else if (accountInfo.getType() == 2) {
                ChatNavigator.jumpToChatWithPublicAccount(
                        PublicAccountInfoActivity.this, R.string.later,
                        accountInfo, 1);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from ActivityInfoManager after the base teardown has run.
        ActivityInfoManager.getInstance().removeActivity(this);
    }
}
