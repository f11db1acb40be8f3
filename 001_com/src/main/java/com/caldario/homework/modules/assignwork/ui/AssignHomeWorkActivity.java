/*
 * Concrete assign-homework screen built on the inherited model. Type-menu entries, recipient
 * selection and QR-code e-papers each start another screen with their own request code.
 * onActivityResult matches on that code to set flow and sub types and load the returned intent
 * through inherited helpers. init first checks for a QR newspaper extra and, if one is present,
 * jumps straight to the e-paper screen. submitAssign chooses a submit path from the flow type.
 */
package com.caldario.homework.modules.assignwork.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.assignwork.bean.QrCodeNewspaper;
import com.caldario.homework.modules.assignwork.helper.ActivityLauncher;
import com.caldario.homework.modules.checkwork.launcher.CheckWorkLauncher;
import com.caldario.zuoyelib.modules.checkwork.bean.CheckWorkInfo;

public class AssignHomeWorkActivity extends AbsAssignHomeWorkModel {

    private QrCodeNewspaper qrNewspaper;

    @Override
    protected void openSelectHomeWork() {
        // Request code 6 is handled by case 6 in onActivityResult, which loads the chosen
        // recipients.
        ActivityLauncher.startAssignObject(R.string.work_fast, this, publicType, objectList, selectGroups, objectListIndex, 6);
    }

    @Override
    protected void openCheckWork() {
        CheckWorkLauncher.startCheckWork(R.string.work_fast, this, (CheckWorkInfo) null);
    }

    @Override
    protected void submitAssign() {
        // Flow types 101 and 102 use submit, and 103 uses submitQuickly. 103 is set by the
        // quick-assign result. Any other value shows a toast asking for homework content.
        if (getFlowType() == 101 || getFlowType() == 102) {
            submit();
        } else if (getFlowType() == 103) {
            submitQuickly();
        } else
            showToastAlert(R.string.please_selected_homework_content);
    }

    @Override
    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Menu positions 0, 1 and 2 launch with request codes 1, 3 and 7. Other positions do
        // nothing.
        switch (position) {
        case 0:
            ActivityLauncher.startHomeWorkQuicklySpread(R.string.work_fast, this, 1);
            break;
        case 1:
            ActivityLauncher.startEPaper(R.string.work_fast, this, 3);
            break;
        case 2:
            ActivityLauncher.startEPaper(R.string.work_fast, this, 7);
            break;
        default:
            break;
        }
    }

    @Override
    protected void init() {
        super.init();
        // The extra may be absent, leaving qrNewspaper null and skipping the redirect.
        qrNewspaper = (QrCodeNewspaper) getIntent().getSerializableExtra("INTENT_FLAG_OBJ");
        if (qrNewspaper != null) {
            // 根据二维条形码作业的类型到指定界面
            launchQrNewspaper(qrNewspaper);
        }
        update();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results or a null intent are ignored entirely, including the default branch.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
            case 1:// 快速布置
                setFlowType(103);
                setSubType(23);
                initQuicklyWorkFromIntent(data);
                break;
            case 7:
                setSubType(11);
                initWorkFromIntent(data);
                break;
            case 3:
                setSubType(17);
                initWorkFromIntent(data);
                break;
            case 5:// 二维条形码作业
                // Request 5 is only launched from launchQrNewspaper, so qrNewspaper has been set
                // by init whenever this case runs.
                setSubType(qrNewspaper.getSonWorkType());
                initWorkFromIntent(data);
                break;
            case 6:// 布置对象
                initObjectListFromIntent(data);
                break;

            // Any unmatched request code with an OK result hides the selected content.
            default:
                hideSelectedContent();
                break;
            }
        }
    }

    private void launchQrNewspaper(QrCodeNewspaper qrNewspaper) {
        int workType = qrNewspaper.getWorkType();
        // Only work types 101 and 102 open the e-paper screen. Every other type shows an
        // unsupported-QR error.
        if (workType == 101 || workType == 102) {
            ActivityLauncher.startEPaper(R.string.work_fast, this, qrNewspaper, 5);
        } else {
            showToastError(R.string.now_nonsupport_qr);
        }
    }
}
