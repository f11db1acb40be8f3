/*
 * Shows and changes three location settings: receiving notifications, sending warnings and sharing
 * location. init reads the stored flags, which default to notify on, warning on and sharing off,
 * and paints the icons to match; one SettingClickListener instance serves all three checkboxes.
 * toggleNotify flips isNotify, writes it into a switch array and sends it with setLocationConfig.
 * saveShareLocation sends isShareLocation as 1 or 0 with setLocationAuth. Replies come back
 * through SettingSaveCallback and ShareLocationCallback.
 */
package com.caldario.xixin.modules.desk.ui;

import android.os.Bundle;
import android.widget.ImageView;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.desk.appinfo.AppDeskManager;
import com.caldario.xixinbase.ui.BaseActivity;

public class ParentingGpsSettingActivity extends BaseActivity {
    private ImageView                receiveNotifyIcon;
    /** 是否发送预警勾选框 */
    ImageView                        sendWarningIcon;
    /** 接收通知状态图片，绿色或灰色 */
    private ImageView                notificationIcon;
    /** 安全区状态图片 */
    ImageView safespaceIcon;
    /** 共享位置图片 */
    ImageView                        shareLocationIcon;
    /**
     * The sharing checkbox; loadShareState gives it the off image when sharing is stored as on,
     * and the on image otherwise.
     */
    ImageView                        shareLocationCheck;

    /**
     * The warning icons show as on only while both isNotify and isWarning are true.
     */
    boolean                          isNotify;
    boolean                          isWarning;
    boolean                          isShareLocation;
    private final int                notifyCode      = 3;
    private final int                warnCode        = 2;
    private RepeatSafeClickListener  repeatClickListener;

    public ParentingGpsSettingActivity() {
        // Made in the constructor so it exists before initEvent attaches it to the three
        // checkboxes.
        this.repeatClickListener = new SettingClickListener(this);
    }

    final void toggleNotify(String[] gpsSwitch) {
        // Index 2 is set to "0" on every call and index 1 carries the new notify state, so the
        // array needs at least three entries; index 0 keeps whatever the caller put there.
        gpsSwitch[2] = "0";
        if (isNotify) {
            // Turning notifications off also greys both warning icons, but isWarning is left
            // unchanged.
            gpsSwitch[1] = "0";
            isNotify = false;
            receiveNotifyIcon.setImageResource(R.drawable.check_off_normal);
            notificationIcon.setImageResource(R.drawable.notification_gray);
            sendWarningIcon.setImageResource(R.drawable.check_off_normal);
            safespaceIcon.setImageResource(R.drawable.warmming_gray);
        }
        else {
            gpsSwitch[1] = "1";
            receiveNotifyIcon.setImageResource(R.drawable.check_on_pressed);
            notificationIcon.setImageResource(R.drawable.notification_green);
            isNotify = true;
            // When notifications come back on, the warning icons turn on again only if isWarning
            // is still true; otherwise they keep the off images set by the off path.
            if (isWarning) {
                sendWarningIcon.setImageResource(R.drawable.check_on_pressed);
                safespaceIcon.setImageResource(R.drawable.warmming_red);
            }
        }
        // The array is sent on every toggle; no preference is written here.
        saveSettings(gpsSwitch);
    }

    final void saveSettings(String[] gpsSwitch) {
        AppDeskManager.getInstance().setLocationConfig(this, new SettingSaveCallback(this), gpsSwitch);
    }

    /**
     * 保存是否共享位置
     */
    final void saveShareLocation() {
        // Sent as 1 when sharing is on and 0 otherwise.
        int enable = 0;
        if (isShareLocation) {
            enable = 1;
        }
        AppDeskManager.getInstance().setLocationAuth(this, new ShareLocationCallback(this),
            getUserInfo().getUserId(), enable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setView() {
        return R.layout.activity_parenting_setting;
    }

    @Override
    protected void findViews() {
        receiveNotifyIcon = (ImageView) findViewById(R.id.iv_is_receive_notify);
        sendWarningIcon = (ImageView) findViewById(R.id.iv_is_send_warning);
        notificationIcon = (ImageView) findViewById(R.id.iv_notification);
        safespaceIcon = (ImageView) findViewById(R.id.iv_safespace);
        shareLocationIcon = (ImageView) findViewById(R.id.iv_share_location);
        shareLocationCheck = (ImageView) findViewById(R.id.iv_is_share_location);
    }

    @Override
    protected void initEvent() {
        receiveNotifyIcon.setOnClickListener(repeatClickListener);
        sendWarningIcon.setOnClickListener(repeatClickListener);
        shareLocationCheck.setOnClickListener(repeatClickListener);
    }

    @Override
    protected void init() {
        setTitleText(R.string.parenting_setting);
        loadNotifyState();
        loadShareState();
    }

    /**
     * 加载通知和预警状态
     */
    private void loadNotifyState() {
        // Both flags default to true when nothing is stored.
        isNotify = StorageUtils.getBooleanPref("PARENTING_MESSAGE_ISNOTIFY",
            true);
        isWarning = StorageUtils.getBooleanPref("PARENTING_MESSAGE_ISWARMMING",
            true);
        // With notifications off, both warning icons stay off whatever isWarning holds.
        if (isNotify) {
            notificationIcon.setImageResource(R.drawable.notification_green);
            receiveNotifyIcon.setImageResource(R.drawable.check_on_pressed);
            if (isWarning) {
                safespaceIcon.setImageResource(R.drawable.warmming_red);
                sendWarningIcon.setImageResource(R.drawable.check_on_pressed);
            }
            else {
                safespaceIcon.setImageResource(R.drawable.warmming_gray);
                sendWarningIcon.setImageResource(R.drawable.check_off_normal);
            }
        }
        else {
            notificationIcon.setImageResource(R.drawable.notification_gray);
            receiveNotifyIcon.setImageResource(R.drawable.check_off_normal);
            sendWarningIcon.setImageResource(R.drawable.check_off_normal);
            safespaceIcon.setImageResource(R.drawable.warmming_gray);
        }
    }

    /**
     * 加载共享位置状态
     */
    private void loadShareState() {
        // Defaults to false, so sharing counts as off until a value is stored.
        isShareLocation = StorageUtils.getBooleanPref("PARENTING_SHARE_LOCATION",
            false);
        // The images run opposite to the flag: true gives the pressed forbid icon and the off
        // checkbox.
        if (isShareLocation) {
            shareLocationIcon.setImageResource(R.drawable.location_forbid_pressed);
            shareLocationCheck.setImageResource(R.drawable.check_off_normal);
        }
        else {
            shareLocationIcon.setImageResource(R.drawable.location_forbid);
            shareLocationCheck.setImageResource(R.drawable.check_on_pressed);
        }
    }

    @Override
    protected void loadData() {
    }
}
