/*
 * Image viewer that keeps an editable copy of the shown URLs; with the right button enabled, close
 * confirms and returns that copy, and the menu button becomes a delete button.
 */
package com.caldario.zuoyelib.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.caldario.zuoyelib.DrawableRes;
import com.caldario.zuoyelib.ViewIds;

import java.util.ArrayList;

public class PreviewPictureActivity extends ScanImageActivity {
    /**
     * A copy of imageUrls filled in init, so deleting entries leaves the pager's own list
     * untouched.
     */
    ArrayList<String> selectedUrls = new ArrayList<>();

    @Override
    public void init() {
        super.init();
        selectedUrls.addAll(imageUrls);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        if (showRightButton) {
            findViewById(ViewIds.scan_img_close).setOnClickListener(
                    new PreviewConfirmListener(this));
            final Button menu = (Button) findViewById(ViewIds.scan_img_menu);
            menu.setVisibility(View.VISIBLE);
            menu.setBackgroundResource(DrawableRes.icon_del_nomal);
            menu.setOnClickListener(new DeleteImageListener(this));
        }
    }

    /**
     * Returns the edited selection under IMAGE_URLS, the same key the viewer reads its list from.
     */
    final void finishWithResult() {
        final Intent data = new Intent();
        data.putStringArrayListExtra("IMAGE_URLS", selectedUrls);
        setResult(RESULT_OK, data);
        finish();
    }
}
