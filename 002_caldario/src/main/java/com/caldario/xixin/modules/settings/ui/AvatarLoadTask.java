/*
 * Background step that asks SettingApi for a captcha image using the report screen's problemType,
 * stores slot 1 of the result back into problemType, and posts AvatarDisplayTask to the UI thread
 * when slot 0 is not null.
 */
package com.caldario.xixin.modules.settings.ui;

import com.caldario.xixinbase.modules.setting.api.SettingApi;

class AvatarLoadTask implements Runnable {

    final ReportProblemActivity activity;

    AvatarLoadTask(ReportProblemActivity reportprobleminfoactivity)
    {
        activity = reportprobleminfoactivity;
    }

    @Override
    public void run()
    {
        try {
            Object captchaResult[] = SettingApi.getInstance().getCaptchaImage(activity.problemType);
            // problemType is replaced even when no image comes back, so the next run sends this
            // new value.
            activity.problemType = (String) captchaResult[1];
            if (captchaResult[0] != null)
                activity.runOnUiThread(new AvatarDisplayTask(this, captchaResult));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
