/*
 * Launches CheckWorkLauncher.startTuya for a tapped image, after rebuilding the adapter's flat URL
 * and sid lists.
 */
package com.caldario.homework.modules.checkwork.adapter;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.checkwork.launcher.CheckWorkLauncher;
import com.caldario.zuoyelib.widget.PermissionResultListener;

class QuickWorkImageCallback implements PermissionResultListener {
    final QuickWorkAdapter adapter;
    final QuickWorkViewHolder vh;

    QuickWorkImageCallback(QuickWorkAdapter quickWorkAdapter, QuickWorkViewHolder quickWorkViewHolder) {
        this.adapter = quickWorkAdapter;
        this.vh = quickWorkViewHolder;
    }

    @Override
    public void onPermissionsResult(int position, String[] urls) {
        String content = "";
        this.adapter.collectFileInfo();
        // The score line and a newline are added only while the score view is shown; the remark
        // text is appended whether or not it is visible.
        if (this.vh.score.isShown()) {
            content = this.vh.score.getText() + "\n";
        }
        // indexOf returns the first match, so a URL that appears twice resolves to its first
        // position, and an absent URL gives -1.
        CheckWorkLauncher.startTuya(R.string.work_detail, this.adapter.activity, 2, this.adapter.details, this.adapter.sids, this.adapter.fileUrls, this.adapter.fileUrls.indexOf(urls[position]), false, content + this.vh.remark.getText());
    }
}
