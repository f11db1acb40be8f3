/*
 * Shows message notification switches tied to stored preferences. init sets the vibrate, voice,
 * group-message and proxy switches from StorageUtils boolean preferences under keys taken from
 * AppConfig. initEvent gives each of those four switches its own check listener class, built with
 * this activity.
 */
package com.caldario.xixin.modules.settings.ui;

import android.widget.RelativeLayout;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.ui.BaseActivity;
import com.caldario.xixinbase.util.AppConfig;
import com.caldario.xixinbase.widget.switchbutton.SwitchButton;

public class MsgSetActivity extends BaseActivity {

    private RelativeLayout verbLayout, voiceLayout, receiveGroupLayout, notifyLayout;
    private SwitchButton verbSwitch, voiceSwitch, groupSwitch, notifySwitch, proxySwitch;

    @Override
    protected int setView() {
        return R.layout.activity_msg_sys_set;
    }

    @Override
    protected void findViews() {
        verbLayout = (RelativeLayout) findViewById(R.id.set_verb);
        voiceLayout = (RelativeLayout) findViewById(R.id.set_voice);
        receiveGroupLayout = (RelativeLayout) findViewById(R.id.set_recieve_group);
        notifyLayout = (RelativeLayout) findViewById(R.id.set_notify);
        verbSwitch = (SwitchButton) findViewById(R.id.iv_verb);
        voiceSwitch = (SwitchButton) findViewById(R.id.iv_voice);
        groupSwitch = (SwitchButton) findViewById(R.id.iv_group);
        notifySwitch = (SwitchButton) findViewById(R.id.iv_notify);
        proxySwitch = (SwitchButton) findViewById(R.id.iv_proxy);
    }

    @Override
    protected void initEvent() {
        // notifySwitch gets no listener here.
        verbSwitch.setOnCheckedChangeListener(new MsgSetVibrateCheckListener(this));
        voiceSwitch.setOnCheckedChangeListener(new MsgSetVoiceCheckListener(this));
        groupSwitch.setOnCheckedChangeListener(new MsgSetGroupCheckListener(this));
        proxySwitch.setOnCheckedChangeListener(new MsgSetProxyCheckListener(this));
    }

    @Override
    protected void init() {
        // When a preference has never been stored, vibrate, voice and group messages start on and
        // proxy starts off.
        verbSwitch.setChecked(StorageUtils.getBooleanPref(AppConfig.getVibrateKey(), true));
        voiceSwitch.setChecked(StorageUtils.getBooleanPref(AppConfig.getVoiceKey(), true));
        groupSwitch.setChecked(StorageUtils.getBooleanPref(AppConfig.getGroupMessageKey(), true));
        proxySwitch.setChecked(StorageUtils.getBooleanPref(AppConfig.getProxyKey(), false));
        setTitleText(R.string.msg_set);
    }

    @Override
    protected void loadData() {

    }


}
